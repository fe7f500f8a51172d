/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): makes the footer of each
 * refresh layout that has none.
 */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
