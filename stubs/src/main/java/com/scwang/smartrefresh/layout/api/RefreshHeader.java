/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a part shown above the
 * content while it is pulled down and refreshed.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
