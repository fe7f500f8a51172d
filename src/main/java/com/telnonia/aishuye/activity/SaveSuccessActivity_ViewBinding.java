/*
 * Attaches SaveSuccessActivity's six view fields from a root view and sends clicks on the back
 * arrow and the three action texts to its onViewClicked handler. unbind undoes this once by
 * nulling the fields, removing the four listeners and dropping the activity reference; calling it
 * again throws.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class SaveSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SaveSuccessActivity target;

  /**
   * The four clickable views, kept only so unbind can detach their listeners.
   */
  private View backView;

  private View lookOrderView;

  private View historyOrderView;

  private View createOrderView;

  @UiThread
  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    // Searches the whole decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // A missing id or a wrong view type fails here with an exception that quotes the field
    // description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Debounced forwarding to the shared handler, which tells the four buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_order, "field 'mTvLookOrder' and method 'onViewClicked'");
    target.mTvLookOrder = Utils.castView(view, R.id.tv_look_order, "field 'mTvLookOrder'", TextView.class);
    lookOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_order, "field 'mTvHistoryOrder' and method 'onViewClicked'");
    target.mTvHistoryOrder = Utils.castView(view, R.id.tv_history_order, "field 'mTvHistoryOrder'", TextView.class);
    historyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_create_order, "field 'mTvCreateOrder' and method 'onViewClicked'");
    target.mTvCreateOrder = Utils.castView(view, R.id.tv_create_order, "field 'mTvCreateOrder'", TextView.class);
    createOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveSuccessActivity target = this.target;
    // Guards against a second call, because the line after it clears the reference that this check
    // reads.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvLookOrder = null;
    target.mTvHistoryOrder = null;
    target.mTvCreateOrder = null;

    // Each listener is detached before its reference is dropped, as nothing else in this object
    // can reach these views afterwards.
    backView.setOnClickListener(null);
    backView = null;
    lookOrderView.setOnClickListener(null);
    lookOrderView = null;
    historyOrderView.setOnClickListener(null);
    historyOrderView = null;
    createOrderView.setOnClickListener(null);
    createOrderView = null;
  }
}
