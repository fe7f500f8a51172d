/*
 * Connects the activity's views and click handlers to a root view and disconnects them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * looks up each id, assigns the matching field on the activity, and for the four clickable views
 * keeps the view and installs a listener that forwards to onViewClicked. unbind nulls those
 * fields, removes the listeners, and throws if called a second time.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class AddOrEditErpContactActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private AddOrEditErpContactActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View rlBackView;
  private View tvShippingTypeView;
  private View ivDefaultView;
  private View tvSaveView;

  @UiThread
  public AddOrEditErpContactActivity_ViewBinding(AddOrEditErpContactActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditErpContactActivity_ViewBinding(final AddOrEditErpContactActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears in the error raised when the id is missing or the view has
    // another type.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // The view is found first and cast separately because the same view is needed both for the
    // field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mEtJob'", EditText.class);
    target.mEtContactTel = Utils.findRequiredViewAsType(source, R.id.et_contact_te, "field 'mEtContactTel'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shipping_type, "field 'mTvShippingType' and method 'onViewClicked'");
    target.mTvShippingType = Utils.castView(view, R.id.tv_shipping_type, "field 'mTvShippingType'", TextView.class);
    tvShippingTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtSimpleAddress = Utils.findRequiredViewAsType(source, R.id.et_simple_address, "field 'mEtSimpleAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'mIvDefault' and method 'onViewClicked'");
    target.mIvDefault = Utils.castView(view, R.id.iv_default, "field 'mIvDefault'", ImageView.class);
    ivDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlStopUse = Utils.findRequiredViewAsType(source, R.id.ll_stop_use, "field 'mLlStopUse'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditErpContactActivity target = this.target;
    // A second unbind fails here because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so bindings count as released even if a later step throws.
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mEtName = null;
    target.mEtJob = null;
    target.mEtContactTel = null;
    target.mEtPhone = null;
    target.mTvShippingType = null;
    target.mEtAddress = null;
    target.mEtSimpleAddress = null;
    target.mIvDefault = null;
    target.mLlStopUse = null;
    target.mTvSave = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Detaching the listeners releases their references to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvShippingTypeView.setOnClickListener(null);
    tvShippingTypeView = null;
    ivDefaultView.setOnClickListener(null);
    ivDefaultView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
