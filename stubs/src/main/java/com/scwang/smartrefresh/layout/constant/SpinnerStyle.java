/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): how a header or footer
 * enters the gap that pulling opens.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate,
    Scale
}
