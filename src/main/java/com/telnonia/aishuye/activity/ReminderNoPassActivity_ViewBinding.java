/*
 * Looks up the views of a ReminderNoPassActivity layout by id, stores them in the activity's
 * fields and routes taps on the back icon, through a debounced listener, to the activity's
 * onViewClicked. The constructor does every lookup at once. unbind reverses this by nulling each
 * field and detaching the listener, and it may run only once per binding.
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

public class ReminderNoPassActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where a null value marks the binding as already released.
     */
    private ReminderNoPassActivity target;

    /**
     * Kept apart from the activity's field so unbind can still remove the click listener after
     * mIvBack has been nulled.
     */
    private View ivBackView;

    @UiThread
    public ReminderNoPassActivity_ViewBinding(ReminderNoPassActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must already be
        // present in the window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        ReminderNoPassActivity target = this.target;
        // A second unbind fails here instead of silently touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mIvBack = null;
        target.mRvSalesAwaiting = null;
        target.mRvProcurementPending = null;
        target.mRvOtherPending = null;
        target.mTvOtherPending = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }

    @UiThread
    public ReminderNoPassActivity_ViewBinding(final ReminderNoPassActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // Fetched as a plain View first so the same reference can be cast into mIvBack and also
        // kept for removing the listener later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mRvSalesAwaiting = Utils.findRequiredViewAsType(source, R.id.rv_sales_awaiting, "field 'mRvSalesAwaiting'", RecyclerView.class);
        target.mRvProcurementPending = Utils.findRequiredViewAsType(source, R.id.rv_procurement_pending, "field 'mRvProcurementPending'", RecyclerView.class);
        target.mRvOtherPending = Utils.findRequiredViewAsType(source, R.id.rv_other_pending, "field 'mRvOtherPending'", RecyclerView.class);
        target.mTvOtherPending = Utils.findRequiredViewAsType(source, R.id.tv_other_thing, "field 'mTvOtherPending'", TextView.class);
    }
}
