/*
 * Connects Home4ContractFragment's annotated fields and its click handler to the views of an
 * inflated layout. The constructor finds each required view by id, casts it to the field's type
 * and stores it in the fragment. For the nine clickable views it also installs a debouncing
 * listener that forwards to onViewClicked, and keeps the view in its own field. unbind reverses
 * all of this: it clears the fragment's fields, detaches the listeners and drops its own
 * references. Calling unbind a second time throws.
 */
package com.telnonia.aishuye.fragment;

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

public class Home4ContractFragment_ViewBinding implements Unbinder {
  /**
   * This stays set until unbind, where null marks the bindings as already cleared.
   */
  private Home4ContractFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener without looking the id up
   * again.
   */
  private View viewAdd;

  private View viewBack;

  private View viewLookAll;

  private View viewWaitMeApproval;

  private View viewMyDrafts;

  private View viewMyCreate;

  private View viewSealControl;

  private View viewWaitMeSign;

  private View viewApprovalSettings;

  /**
   * findRequired* throws if an id is missing or has the wrong type, so the layout must contain
   * every id below; the quoted strings name the field in that error.
   */
  @UiThread
  public Home4ContractFragment_ViewBinding(final Home4ContractFragment target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Clickable views are first found as plain Views and then cast, so the same instance is stored
    // in the fragment field and in the binder field that holds the listener.
    view = Utils.findRequiredView(source, R.id.ll_look_all, "field 'mLlLookAll' and method 'onViewClicked'");
    target.mLlLookAll = Utils.castView(view, R.id.ll_look_all, "field 'mLlLookAll'", LinearLayout.class);
    viewLookAll = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so the id switch in onViewClicked can pick the
        // action.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_me_approval, "field 'll_wait_me_approval' and method 'onViewClicked'");
    target.ll_wait_me_approval = Utils.castView(view, R.id.ll_wait_me_approval, "field 'll_wait_me_approval'", LinearLayout.class);
    viewWaitMeApproval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait_me_sign, "field 'll_wait_me_sign' and method 'onViewClicked'");
    target.ll_wait_me_sign = Utils.castView(view, R.id.ll_wait_me_sign, "field 'll_wait_me_sign'", LinearLayout.class);
    viewWaitMeSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These count TextViews are display-only and get no listener.
    target.mTvWaitMyApprovalCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_my_approval_count, "field 'mTvWaitMyApprovalCount'", TextView.class);
    target.mTvWaitSignSelfCount = Utils.findRequiredViewAsType(source, R.id.tv_wait_sign_self_count, "field 'mTvWaitSignSelfCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMyCreateCount = Utils.findRequiredViewAsType(source, R.id.tv_my_create_count, "field 'mTvMyCreateCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_create, "field 'mLlMyCreate' and method 'onViewClicked'");
    target.mLlMyCreate = Utils.castView(view, R.id.ll_my_create, "field 'mLlMyCreate'", LinearLayout.class);
    viewMyCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMyDraftsCount = Utils.findRequiredViewAsType(source, R.id.tv_my_drafts_count, "field 'mTvMyDraftsCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_drafts, "field 'mLlMyDrafts' and method 'onViewClicked'");
    target.mLlMyDrafts = Utils.castView(view, R.id.ll_my_drafts, "field 'mLlMyDrafts'", LinearLayout.class);
    viewMyDrafts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMySealControl = Utils.findRequiredViewAsType(source, R.id.tv_my_seal_control, "field 'mTvMySealControl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_seal_control, "field 'mLlSealControl' and method 'onViewClicked'");
    target.mLlSealControl = Utils.castView(view, R.id.ll_seal_control, "field 'mLlSealControl'", LinearLayout.class);
    viewSealControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMyApprovalSettings = Utils.findRequiredViewAsType(source, R.id.tv_my_approval_settings, "field 'mTvMyApprovalSettings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_approval_settings, "field 'mLlApprovalSettings' and method 'onViewClicked'");
    target.mLlApprovalSettings = Utils.castView(view, R.id.ll_approval_settings, "field 'mLlApprovalSettings'", LinearLayout.class);
    viewApprovalSettings = view;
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
    Home4ContractFragment target = this.target;
    // The target is read and cleared before any other work, so a repeated unbind fails immediately
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so any code that writes them later,
    // such as a late network response, sees null references.
    target.mLlStatusBar = null;
    target.mTvTitle = null;
    target.mLlLookAll = null;
    target.ll_wait_me_approval = null;
    target.ll_wait_me_sign = null;
    target.mTvWaitMyApprovalCount = null;
    target.mTvWaitSignSelfCount = null;
    target.mIvAdd = null;
    target.mIvBack = null;
    target.mTvMyCreateCount = null;
    target.mLlMyCreate = null;
    target.mTvMyDraftsCount = null;
    target.mLlMyDrafts = null;
    target.mTvMySealControl = null;
    target.mLlSealControl = null;
    target.mTvMyApprovalSettings = null;
    target.mLlApprovalSettings = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment as target.
    viewLookAll.setOnClickListener(null);
    viewLookAll = null;
    viewWaitMeApproval.setOnClickListener(null);
    viewWaitMeApproval = null;
    viewWaitMeSign.setOnClickListener(null);
    viewWaitMeSign = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMyCreate.setOnClickListener(null);
    viewMyCreate = null;
    viewMyDrafts.setOnClickListener(null);
    viewMyDrafts = null;
    viewSealControl.setOnClickListener(null);
    viewSealControl = null;
    viewApprovalSettings.setOnClickListener(null);
    viewApprovalSettings = null;
  }
}
