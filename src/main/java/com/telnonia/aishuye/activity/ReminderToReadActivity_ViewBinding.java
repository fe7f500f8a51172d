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
 * Binds ReminderToReadActivity's views by id and wires the back button. Unlike the to-do binding,
 * it binds no title view.
 */
public class ReminderToReadActivity_ViewBinding implements Unbinder {
  private ReminderToReadActivity target;

  private View ivBackView;

  @UiThread
  public ReminderToReadActivity_ViewBinding(ReminderToReadActivity target) {
    // Uses the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderToReadActivity_ViewBinding(final ReminderToReadActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind() can remove the click listener once the fields are cleared.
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

  @Override
  @CallSuper
  public void unbind() {
    ReminderToReadActivity target = this.target;
    // Target is nulled right after this check, so calling unbind() twice always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mRvSalesAwaiting = null;
    target.mRvProcurementPending = null;
    target.mRvOtherPending = null;
    target.mTvOtherPending = null;

    // Removing the listener drops its captured reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
