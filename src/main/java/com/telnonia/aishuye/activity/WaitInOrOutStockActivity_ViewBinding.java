/*
 * Connects WaitInOrOutStockActivity's fields to the views of its layout by id and routes clicks on
 * seven of them to the activity's single onViewClicked handler. The constructor looks every view
 * up under one root, by default the window's decor view, so a missing id or a view of the wrong
 * type fails at bind time rather than later. The views that got listeners are also kept in private
 * fields, because unbind needs them to detach those listeners after it has cleared the activity's
 * fields. unbind may run once; a second call throws.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitInOrOutStockActivity_ViewBinding implements Unbinder {
    private WaitInOrOutStockActivity target;

    /**
     * References to the seven clickable views, held only so unbind can remove their listeners; the
     * activity's own fields are nulled separately.
     */
    private View viewIvAdd;
    private View viewIvBack;
    private View viewLlTime;
    private View viewLlOrderStatus;
    private View viewIvShadow;
    private View viewIvShadow2;
    private View viewLlStockStatus;

    @UiThread
    public WaitInOrOutStockActivity_ViewBinding(WaitInOrOutStockActivity target) {
        // Defaults the lookup root to the full window, so views anywhere in the activity's
        // hierarchy are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitInOrOutStockActivity_ViewBinding(final WaitInOrOutStockActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // Clickable views use a two-step pattern: findRequiredView fetches the view, castView
        // checks its type against the field, and the same View is kept for unbind and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        viewIvAdd = view;
        // DebouncingOnClickListener drops rapid repeat clicks; every listener here forwards the
        // clicked View, so onViewClicked must tell the sources apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and type-checked in one call.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'mTvTotalInfo'", TextView.class);
        target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
        // The whole time row, not just its arrow or text, receives the click.
        view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
        target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
        viewLlTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mIvOrderStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_status_arrow, "field 'mIvOrderStatusArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_order_status, "field 'mLlOrderStatus' and method 'onViewClicked'");
        target.mLlOrderStatus = Utils.castView(view, R.id.ll_order_status, "field 'mLlOrderStatus'", LinearLayout.class);
        viewLlOrderStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field mLlScreen is bound to the id ll_screen_title; renaming either side requires
        // changing this line.
        target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreen'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.flTotalInfo = Utils.findRequiredViewAsType(source, R.id.fl_total_info, "field 'flTotalInfo'", FrameLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        // Both shadow images also forward their clicks to onViewClicked, under their own ids
        // iv_shadow and iv_shadow2.
        view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
        target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        viewIvShadow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
        target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
        viewIvShadow2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'mRvScreen'", RecyclerView.class);
        target.mTvStockStatus = Utils.findRequiredViewAsType(source, R.id.tv_stock_status, "field 'mTvStockStatus'", TextView.class);
        target.mIvStockStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_status_arrow, "field 'mIvStockStatusArrow'", ImageView.class);
        // As with the time and order-status rows, the stock-status row as a whole is the click
        // target.
        view = Utils.findRequiredView(source, R.id.ll_stock_status, "field 'mLlStockStatus' and method 'onViewClicked'");
        target.mLlStockStatus = Utils.castView(view, R.id.ll_stock_status, "field 'mLlStockStatus'", LinearLayout.class);
        viewLlStockStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last binding; it is not clickable, so no listener view is kept for it.
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitInOrOutStockActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
        this.target = null;

        // Drops every view reference so the activity no longer holds on to its views after
        // unbinding.
        target.mLlStatusBar = null;
        target.mIvAdd = null;
        target.mIvBack = null;
        target.mEtSearch = null;
        target.mIvSearchIcon = null;
        target.mRlSearch = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvTotalInfo = null;
        target.mIvTimeArrow = null;
        target.mLlTime = null;
        target.mTvOrderStatus = null;
        target.mIvOrderStatusArrow = null;
        target.mLlOrderStatus = null;
        target.mLlScreen = null;
        target.mRecyclerView = null;
        target.mIvEmpty = null;
        target.mLlEmptyView = null;
        target.flTotalInfo = null;
        target.mSmartRefreshLayout = null;
        target.mLlRootView = null;
        target.mIvShadow = null;
        target.mIvShadow2 = null;
        target.mRvScreen = null;
        target.mTvStockStatus = null;
        target.mIvStockStatusArrow = null;
        target.mLlStockStatus = null;
        target.mLlNoPermission = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // listeners that capture the activity; this needs all seven fields non-null, which the
        // constructor ensures.
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlTime.setOnClickListener(null);
        viewLlTime = null;
        viewLlOrderStatus.setOnClickListener(null);
        viewLlOrderStatus = null;
        viewIvShadow.setOnClickListener(null);
        viewIvShadow = null;
        viewIvShadow2.setOnClickListener(null);
        viewIvShadow2 = null;
        viewLlStockStatus.setOnClickListener(null);
        viewLlStockStatus = null;
    }
}
