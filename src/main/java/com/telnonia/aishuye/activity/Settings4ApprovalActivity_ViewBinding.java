/*
 * Fills Settings4ApprovalActivity's fields with its hint text, back icon, title, list and refresh
 * layout, found by id in a root view. Clicks on the back icon go to the activity's
 * onViewClicked(View). unbind nulls those fields and detaches the back listener, and a second call
 * throws.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Settings4ApprovalActivity_ViewBinding implements Unbinder {
  private Settings4ApprovalActivity target;

  /**
   * The back icon is kept here only so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public Settings4ApprovalActivity_ViewBinding(Settings4ApprovalActivity target) {
    // Searches the decor view, so the activity's layout must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Settings4ApprovalActivity_ViewBinding(final Settings4ApprovalActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvWarm = Utils.findRequiredViewAsType(source, R.id.tv_warm, "field 'mTvWarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Debounced, so a fast double tap on back calls onViewClicked, and therefore finish, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout is required here, so a layout without this id fails during binding rather
    // than later in loadData2.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settings4ApprovalActivity target = this.target;
    // target is cleared first, so calling unbind twice throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWarm = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
