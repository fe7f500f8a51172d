/*
 * Connects a ReminderToXActivity to its layout. The constructor finds the status bar, the back
 * icon, three RecyclerViews and three TextViews inside the source view and assigns each one to the
 * activity's matching field. It also routes back-icon clicks to the activity's no-argument
 * onViewClicked. unbind reverses this exactly once. Because every lookup is required, the
 * activity's content view must be set before the constructor runs.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

/**
 * 销售</br>
 * 采购</br>
 * 其他</br></br>
 * 代办事项
 */
public class ReminderToXActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value afterwards marks the bindings as cleared.
     */
    private ReminderToXActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View viewIvBack;

    @UiThread
    public ReminderToXActivity_ViewBinding(ReminderToXActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be inflated
        // into the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReminderToXActivity_ViewBinding(final ReminderToXActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // This lookup is required: a layout without iv_back makes the constructor throw rather
        // than leave the field null.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener drops clicks that arrive before the re-enable it posts to the
        // main thread has run, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mRvSalesAwaiting = Utils.findRequiredViewAsType(source, R.id.rv_sales_awaiting, "field 'mRvSalesAwaiting'", RecyclerView.class);
        target.mRvProcurementPending = Utils.findRequiredViewAsType(source, R.id.rv_procurement_pending, "field 'mRvProcurementPending'", RecyclerView.class);
        target.mRvOtherPending = Utils.findRequiredViewAsType(source, R.id.rv_other_pending, "field 'mRvOtherPending'", RecyclerView.class);
        target.mTvOtherPending = Utils.findRequiredViewAsType(source, R.id.tv_other_thing, "field 'mTvOtherPending'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReminderToXActivity target = this.target;
        // A second unbind call fails here instead of doing nothing. Clearing this.target before
        // the field resets keeps this check valid for any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mIvBack = null;
        target.mRvSalesAwaiting = null;
        target.mRvProcurementPending = null;
        target.mRvOtherPending = null;
        target.mTvOtherPending = null;
        target.tvTitle = null;
        target.tvSales = null;
        target.tvPurchase = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
