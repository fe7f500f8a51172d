/*
 * Looks up the contract content screen's views under a root view, stores them in the activity's
 * fields, and sends clicks from thirteen of them to the activity's single onViewClicked(View).
 * Because every click goes to that one method, the activity must tell the buttons apart by the
 * view it receives. The constructor fills the fields and keeps each clickable view in a field
 * here, so unbind() can later remove its listener. unbind() then clears both the activity's fields
 * and those listeners, and it can only succeed once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class ContractContentActivity_ViewBinding implements Unbinder {
  private ContractContentActivity target;

  /**
   * Each of these fields holds a view that has a click listener, so unbind() can detach it; views
   * without a click binding are written only into the activity.
   */
  private View backView;

  private View detailView;

  private View downLoadView;

  private View cancel4NeedSignView;

  private View addSealView;

  private View addTimeView;

  private View signView;

  private View deniedView;

  private View passView;

  private View cancelView;

  private View delHandSignView;

  private View delSealSignView;

  private View delDateView;

  @UiThread
  public ContractContentActivity_ViewBinding(ContractContentActivity target) {
    // The window's decor view is the root, so lookups search the whole window; the activity's
    // content must already be set before binding, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractContentActivity_ViewBinding(final ContractContentActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source; the
    // description string is used only to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not an ImageView, so a layout
    // change of widget type fails here rather than later in the activity.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores further clicks, on this or any other debounced
    // view, until the main thread handles the re-enable message it posts after a click, so a quick
    // double tap triggers only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter and passes the clicked view on, so the
        // activity can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "field 'mTvDetail' and method 'onViewClicked'");
    target.mTvDetail = Utils.castView(view, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_load, "field 'mIvDownLoad' and method 'onViewClicked'");
    target.mIvDownLoad = Utils.castView(view, R.id.iv_down_load, "field 'mIvDownLoad'", ImageView.class);
    downLoadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one step, with no local view and no kept
    // reference.
    target.mLlPicList = Utils.findRequiredViewAsType(source, R.id.ll_pic_list, "field 'mLlPicList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel_4_need_sign, "field 'mBtnCancel4NeedSign' and method 'onViewClicked'");
    target.mBtnCancel4NeedSign = Utils.castView(view, R.id.btn_cancel_4_need_sign, "field 'mBtnCancel4NeedSign'", Button.class);
    cancel4NeedSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_seal, "field 'mBtnAddSeal' and method 'onViewClicked'");
    target.mBtnAddSeal = Utils.castView(view, R.id.btn_add_seal, "field 'mBtnAddSeal'", Button.class);
    addSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_time, "field 'mBtnAddTime' and method 'onViewClicked'");
    target.mBtnAddTime = Utils.castView(view, R.id.btn_add_time, "field 'mBtnAddTime'", Button.class);
    addTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onViewClicked'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", Button.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup order does not matter for correctness, since each lookup is independent; a
    // missing view fails the whole constructor at the first absent id.
    target.mLlNeedSign = Utils.findRequiredViewAsType(source, R.id.ll_need_sign, "field 'mLlNeedSign'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_denied, "field 'mBtnDenied' and method 'onViewClicked'");
    target.mBtnDenied = Utils.castView(view, R.id.btn_denied, "field 'mBtnDenied'", Button.class);
    deniedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pass, "field 'mBtnPass' and method 'onViewClicked'");
    target.mBtnPass = Utils.castView(view, R.id.btn_pass, "field 'mBtnPass'", Button.class);
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNeedApproval = Utils.findRequiredViewAsType(source, R.id.ll_need_approval, "field 'mLlNeedApproval'", LinearLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
    // Two distinct cancel buttons exist, btn_cancel and btn_cancel_4_need_sign, and both reach the
    // same onViewClicked, so the activity must compare ids to separate them.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBgHandSign = Utils.findRequiredViewAsType(source, R.id.ll_bg_hand_sign, "field 'mLlBgHandSign'", LinearLayout.class);
    target.mIvHandSign = Utils.findRequiredViewAsType(source, R.id.iv_hand_sign, "field 'mIvHandSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del_hand_sign, "field 'mIvDelHandSign' and method 'onViewClicked'");
    target.mIvDelHandSign = Utils.castView(view, R.id.iv_del_hand_sign, "field 'mIvDelHandSign'", ImageView.class);
    delHandSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlHandSign = Utils.findRequiredViewAsType(source, R.id.rl_hand_sign, "field 'mRlHandSign'", RelativeLayout.class);
    target.mIvSealSign = Utils.findRequiredViewAsType(source, R.id.iv_seal_sign, "field 'mIvSealSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del_seal_sign, "field 'mIvDelSealSign' and method 'onViewClicked'");
    target.mIvDelSealSign = Utils.castView(view, R.id.iv_del_seal_sign, "field 'mIvDelSealSign'", ImageView.class);
    delSealSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSealSign = Utils.findRequiredViewAsType(source, R.id.rl_seal_sign, "field 'mRlSealSign'", RelativeLayout.class);
    target.mIvDate = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'mIvDate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_del_date, "field 'mIvDelDate' and method 'onViewClicked'");
    target.mIvDelDate = Utils.castView(view, R.id.iv_del_date, "field 'mIvDelDate'", ImageView.class);
    delDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'mRlDate'", RelativeLayout.class);
    target.mRlPicContent = Utils.findRequiredViewAsType(source, R.id.rl_pic_content, "field 'mRlPicContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractContentActivity target = this.target;
    // A second unbind() finds target already null and throws; target is cleared before the other
    // fields so this check trips even if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code reading these fields sees null and would throw, so view
    // access must stop once unbinding happens.
    target.mIvBack = null;
    target.mTvDetail = null;
    target.mIvDownLoad = null;
    target.mLlPicList = null;
    target.mBtnCancel4NeedSign = null;
    target.mBtnAddSeal = null;
    target.mBtnAddTime = null;
    target.mBtnSign = null;
    target.mLlNeedSign = null;
    target.mBtnDenied = null;
    target.mBtnPass = null;
    target.mFlBottom = null;
    target.mLlRootView = null;
    target.mLlNeedApproval = null;
    target.mNestedScrollView = null;
    target.mBtnCancel = null;
    target.mLlBgHandSign = null;
    target.mIvHandSign = null;
    target.mIvDelHandSign = null;
    target.mRlHandSign = null;
    target.mIvSealSign = null;
    target.mIvDelSealSign = null;
    target.mRlSealSign = null;
    target.mIvDate = null;
    target.mIvDelDate = null;
    target.mRlDate = null;
    target.mRlPicContent = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity through the captured target.
    backView.setOnClickListener(null);
    backView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    downLoadView.setOnClickListener(null);
    downLoadView = null;
    cancel4NeedSignView.setOnClickListener(null);
    cancel4NeedSignView = null;
    addSealView.setOnClickListener(null);
    addSealView = null;
    addTimeView.setOnClickListener(null);
    addTimeView = null;
    signView.setOnClickListener(null);
    signView = null;
    deniedView.setOnClickListener(null);
    deniedView = null;
    passView.setOnClickListener(null);
    passView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    delHandSignView.setOnClickListener(null);
    delHandSignView = null;
    delSealSignView.setOnClickListener(null);
    delSealSignView = null;
    delDateView.setOnClickListener(null);
    delDateView = null;
  }
}
