/*
 * Binds MeteringFragment's empty-state, no-permission, root, list and refresh views from the
 * inflated layout into its fields, and clears them again on unbind. The constructor does every
 * lookup at once. unbind must then be called exactly once, when the views go away.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MeteringFragment_ViewBinding implements Unbinder {
    private MeteringFragment target;

    @UiThread
    public MeteringFragment_ViewBinding(MeteringFragment target, View source) {
        this.target = target;

        // Each lookup finds the id and casts the view, so a missing or mistyped view fails at
        // once; the quoted text names the field in that error.
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeteringFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the fragment from holding on to the old view tree after its
        // views are destroyed.
        target.mIvEmpty = null;
        target.mLlEmptyView = null;
        target.mLlNoPermission = null;
        target.mLlRootView = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
