/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a part shown below the
 * content while it is pulled up and more is loaded.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
