/*
 * Binds the review screen's status bar, title, list and buttons to
 * CreateContractOrSaveDraftActivity and sends clicks on the back icon and the save-draft and
 * save-contract buttons to its onViewClicked method. Each required lookup fails if the id is
 * missing from the layout, so binding must follow layout inflation. unbind nulls the activity's
 * six bound fields, removes the three click listeners and throws if called again.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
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

public class CreateContractOrSaveDraftActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private CreateContractOrSaveDraftActivity target;

  private View viewIvBack;

  /**
   * Saved separately so unbind can detach the draft button's listener after the activity field has
   * been nulled.
   */
  private View viewBtnSaveDraft;

  private View viewBtnSaveContract;

  @UiThread
  public CreateContractOrSaveDraftActivity_ViewBinding(CreateContractOrSaveDraftActivity target) {
    // Uses the decor view as the search root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateContractOrSaveDraftActivity_ViewBinding(
      final CreateContractOrSaveDraftActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a tap that follows another too quickly. Together with
    // isSubmitting in the activity, this keeps a save from starting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_draft, "field 'mBtnSaveDraft' and method 'onViewClicked'");
    target.mBtnSaveDraft = Utils.castView(view, R.id.btn_save_draft, "field 'mBtnSaveDraft'", Button.class);
    viewBtnSaveDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_contract, "field 'mBtnSaveContract' and method 'onViewClicked'");
    target.mBtnSaveContract = Utils.castView(view, R.id.btn_save_contract, "field 'mBtnSaveContract'", Button.class);
    viewBtnSaveContract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateContractOrSaveDraftActivity target = this.target;
    // Because target is nulled right after this check, a second unbind call throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mBtnSaveDraft = null;
    target.mBtnSaveContract = null;

    // Listeners are removed last through the saved View references, since the activity's fields
    // are already null at this point.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSaveDraft.setOnClickListener(null);
    viewBtnSaveDraft = null;
    viewBtnSaveContract.setOnClickListener(null);
    viewBtnSaveContract = null;
  }
}
