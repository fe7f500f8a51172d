/*
 * Connects the multi-metering activity's fields to views found under a root view, and routes
 * clicks on the back, add and save views to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root. unbind nulls every bound field, detaches
 * the three click listeners, and may run only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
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

public class AddOrEditMultiMeteringActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. It is set to null on unbind, which is how a
   * second unbind is detected.
   */
  private AddOrEditMultiMeteringActivity target;

  /**
   * The three clickable views are kept here so unbind can still clear their listeners after the
   * target's fields have been nulled.
   */
  private View viewIvBack;

  private View viewIvAdd;

  private View viewTvSave;

  @UiThread
  public AddOrEditMultiMeteringActivity_ViewBinding(AddOrEditMultiMeteringActivity target) {
    // Every required id must exist somewhere in the window's content, so this constructor only
    // works after the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditMultiMeteringActivity_ViewBinding(final AddOrEditMultiMeteringActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text only appears in that error message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so a fast
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtGroupName = Utils.findRequiredViewAsType(source, R.id.et_group_name, "field 'mEtGroupName'", EditText.class);
    target.mEtMainName = Utils.findRequiredViewAsType(source, R.id.et_main_name, "field 'mEtMainName'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditMultiMeteringActivity target = this.target;
    // After the first unbind target is null, so a second call throws here instead of failing on
    // the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mEtGroupName = null;
    target.mEtMainName = null;
    target.mRecyclerView = null;
    target.mTvSave = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Removing the listeners stops the anonymous classes, which capture target, from keeping the
    // activity reachable through these views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
