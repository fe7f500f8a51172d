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
 * Binds ReminderToDoActivity's views by id and wires the back button. unbind() reverses this and
 * may run only once.
 */
public class ReminderToDoActivity_ViewBinding implements Unbinder {
  private ReminderToDoActivity target;

  private View ivBackView;

  @UiThread
  public ReminderToDoActivity_ViewBinding(ReminderToDoActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderToDoActivity_ViewBinding(final ReminderToDoActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind() can detach the click listener after the target's fields are cleared.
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderToDoActivity target = this.target;
    // Target is nulled straight after this check, so a second unbind() always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mRvSalesAwaiting = null;
    target.mRvProcurementPending = null;
    target.mRvOtherPending = null;
    target.mTvOtherPending = null;
    target.tvTitle = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
