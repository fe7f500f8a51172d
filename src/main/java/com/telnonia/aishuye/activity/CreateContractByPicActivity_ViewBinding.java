/*
 * Connects the views of the picture-based contract screen to fields of CreateContractByPicActivity
 * and sends clicks on the back icon, the warm icon and the upload button to its single
 * onViewClicked handler. The constructor must run after the activity's layout is set, because
 * every lookup is required and fails if the id is absent. unbind reverses the work: it nulls the
 * activity's fields, detaches the three listeners and may be called only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class CreateContractByPicActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private CreateContractByPicActivity target;

  /**
   * Clickable views are kept here separately so unbind can remove their listeners after the
   * activity fields have been nulled.
   */
  private View viewIvBack;

  private View viewIvWarm;

  private View viewBtnUpLoadContract;

  @UiThread
  public CreateContractByPicActivity_ViewBinding(CreateContractByPicActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateContractByPicActivity_ViewBinding(final CreateContractByPicActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing wrapper drops a click that arrives too soon after another, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_warm, "field 'mIvWarm' and method 'onViewClicked'");
    target.mIvWarm = Utils.castView(view, R.id.iv_warm, "field 'mIvWarm'", ImageView.class);
    viewIvWarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up_load_contract, "field 'mBtnUpLoadContract' and method 'onViewClicked'");
    target.mBtnUpLoadContract = Utils.castView(view, R.id.btn_up_load_contract, "field 'mBtnUpLoadContract'", Button.class);
    viewBtnUpLoadContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateContractByPicActivity target = this.target;
    // A second call throws instead of silently succeeding, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvWarm = null;
    target.mBtnUpLoadContract = null;
    target.mRecyclerView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvWarm.setOnClickListener(null);
    viewIvWarm = null;
    viewBtnUpLoadContract.setOnClickListener(null);
    viewBtnUpLoadContract = null;
  }
}
