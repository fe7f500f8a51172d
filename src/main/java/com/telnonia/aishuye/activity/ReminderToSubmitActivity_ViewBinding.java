/*
 * Connects ReminderToSubmitActivity's annotated view fields to views found by id in a given root
 * view. It also routes clicks on the back icon to onViewClicked. unbind reverses this by nulling
 * the fields and removing the click listener, and it may run only once per binding.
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

public class ReminderToSubmitActivity_ViewBinding implements Unbinder {
  private ReminderToSubmitActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View viewIvBack;

  @UiThread
  public ReminderToSubmitActivity_ViewBinding(ReminderToSubmitActivity target) {
    // When no root is given, the window's decor view is used, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderToSubmitActivity_ViewBinding(final ReminderToSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // The back icon is looked up once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores a tap that arrives while an earlier tap is still being
    // handled, so a double tap does not call finish twice.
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
    ReminderToSubmitActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mRvSalesAwaiting = null;
    target.mRvProcurementPending = null;
    target.mRvOtherPending = null;
    target.mTvOtherPending = null;

    // Removing the listener drops its reference to the target activity along with the view fields
    // above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
