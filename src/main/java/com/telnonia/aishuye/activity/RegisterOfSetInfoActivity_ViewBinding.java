/*
 * Binds the company-info registration screen's views to fields on the activity and sends clicks
 * from four views (back icon, business-type row, location row, register button) to the activity's
 * one onViewClicked(View) handler. All binding happens in the constructor, which fails at once if
 * any required id is missing or has the wrong widget type. The four clickable views are also kept
 * in this object's own fields so that unbind can remove their listeners. unbind nulls every bound
 * field on the activity and may be called only once; a second call throws.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class RegisterOfSetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also marks whether the bindings have already been cleared.
   */
  private RegisterOfSetInfoActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the three View fields
   * below.
   */
  private View backView;

  private View businessTypeView;

  private View locationView;

  private View registerView;

  @UiThread
  public RegisterOfSetInfoActivity_ViewBinding(RegisterOfSetInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOfSetInfoActivity_ViewBinding(final RegisterOfSetInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // field and method in that error, so removing this id from the layout fails here at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive before the current one
    // has been handled, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four listeners pass the clicked view to the same method, so the activity has to tell
        // the back, business-type, location and register clicks apart by that view's id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step, so a layout that uses another widget
    // type for this id throws here instead of failing later in the activity.
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtSocialCode = Utils.findRequiredViewAsType(source, R.id.et_social_code, "field 'mEtSocialCode'", EditText.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
    target.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    businessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtMainProduct = Utils.findRequiredViewAsType(source, R.id.et_main_product, "field 'mEtMainProduct'", EditText.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'mLlLocation' and method 'onViewClicked'");
    target.mLlLocation = Utils.castView(view, R.id.ll_location, "field 'mLlLocation'", LinearLayout.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    target.mEtCompanyTel = Utils.findRequiredViewAsType(source, R.id.et_company_tel, "field 'mEtCompanyTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    registerView = view;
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
    RegisterOfSetInfoActivity target = this.target;
    // Makes unbind single-use: the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects any later call.
    this.target = null;

    target.mIvBack = null;
    target.mEtCompanyName = null;
    target.mEtSocialCode = null;
    target.mTvBusinessType = null;
    target.mLlBusinessType = null;
    target.mEtMainProduct = null;
    target.mTvLocation = null;
    target.mLlLocation = null;
    target.mEtContact = null;
    target.mEtCompanyTel = null;
    target.mBtnRegister = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // otherwise keep the activity reachable from its views.
    backView.setOnClickListener(null);
    backView = null;
    businessTypeView.setOnClickListener(null);
    businessTypeView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
