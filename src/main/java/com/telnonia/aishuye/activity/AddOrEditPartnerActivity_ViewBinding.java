/*
 * Binds the partner add/edit screen's views into the activity's fields and sends their clicks to
 * the activity. The constructor looks up each view by id under a root view. It stores every view
 * into a field of the target, and for ten of them it attaches a click listener that calls the
 * target's single onViewClicked(View). Those ten views are also kept here so unbind can detach
 * their listeners. unbind must run at most once: it empties the target's fields and releases the
 * listeners. While bound, the activity's fields are non-null.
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

public class AddOrEditPartnerActivity_ViewBinding implements Unbinder {
  /**
   * The live activity, or null once unbind has run. unbind uses it both as the object to clear and
   * as the flag that refuses a second call.
   */
  private AddOrEditPartnerActivity target;

  /**
   * This field and the nine like it below hold only the views that got a click listener. They
   * exist so unbind can reach those views after the activity's own fields are nulled.
   */
  private View rlBackView;

  private View tvClassView;

  private View tvContactView;

  private View ivContactArrowView;

  private View ivStopUseView;

  private View ivAlsoBeProviderView;

  private View llSalesHistoryView;

  private View tvSaveOrEditView;

  private View tvLeftButtonView;

  private View tvRightButtonView;

  @UiThread
  public AddOrEditPartnerActivity_ViewBinding(AddOrEditPartnerActivity target) {
    // Searches the window's decor view, so every id below must be in the activity's content. The
    // layout therefore has to be set before this runs, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditPartnerActivity_ViewBinding(final AddOrEditPartnerActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // The description names both the field and the handler because this view fills a field and
    // also gets a listener. This pair of steps, findRequiredView and then castView, repeats for
    // every clickable view.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released on the next main-thread pass. Double taps on back or save therefore reach the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this class calls the same onViewClicked, so that method has to
        // branch on v.getId() to tell, for example, rl_back from tv_save_or_edit.
        target.onViewClicked(v);
      }
    });
    // Views bound without a listener go through findRequiredViewAsType, which finds and casts in
    // one call and stores nothing here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAlsoBeProviderTitle = Utils.findRequiredViewAsType(source, R.id.tv_also_be_provider_title, "field 'mTvAlsoBeProviderTitle'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_class, "field 'mTvClass' and method 'onViewClicked'");
    target.mTvClass = Utils.castView(view, R.id.tv_class, "field 'mTvClass'", TextView.class);
    tvClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_class_arrow, "field 'mIvClassArrow'", ImageView.class);
    target.mLlInventoryClass = Utils.findRequiredViewAsType(source, R.id.ll_inventory_class, "field 'mLlInventoryClass'", LinearLayout.class);
    target.mEtBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'mEtBank'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtLawPerson = Utils.findRequiredViewAsType(source, R.id.et_law_person, "field 'mEtLawPerson'", EditText.class);
    target.mEtTaxNum = Utils.findRequiredViewAsType(source, R.id.et_tax_num, "field 'mEtTaxNum'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onViewClicked'");
    target.mTvContact = Utils.castView(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The contact text and its arrow are separate clickable views, so the handler receives two
    // different ids for what the user sees as one row.
    view = Utils.findRequiredView(source, R.id.iv_contact_arrow, "field 'mIvContactArrow' and method 'onViewClicked'");
    target.mIvContactArrow = Utils.castView(view, R.id.iv_contact_arrow, "field 'mIvContactArrow'", ImageView.class);
    ivContactArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_use, "field 'mIvStopUse' and method 'onViewClicked'");
    target.mIvStopUse = Utils.castView(view, R.id.iv_stop_use, "field 'mIvStopUse'", ImageView.class);
    ivStopUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_also_be_provider, "field 'mIvAlsoBeProvider' and method 'onViewClicked'");
    target.mIvAlsoBeProvider = Utils.castView(view, R.id.iv_also_be_provider, "field 'mIvAlsoBeProvider'", ImageView.class);
    ivAlsoBeProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sales_history, "field 'mLlSalesHistory' and method 'onViewClicked'");
    target.mLlSalesHistory = Utils.castView(view, R.id.ll_sales_history, "field 'mLlSalesHistory'", LinearLayout.class);
    llSalesHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view gets no listener from this class. Of the stop-use views, only iv_stop_use reports
    // clicks.
    target.mLlStopUse = Utils.findRequiredViewAsType(source, R.id.ll_stop_use, "field 'mLlStopUse'", LinearLayout.class);
    target.mTvMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_month_money, "field 'mTvMonthMoney'", TextView.class);
    target.mLlMonthMoney = Utils.findRequiredViewAsType(source, R.id.ll_month_money, "field 'mLlMonthMoney'", LinearLayout.class);
    target.mTvYearMoney = Utils.findRequiredViewAsType(source, R.id.tv_year_money, "field 'mTvYearMoney'", TextView.class);
    target.mLlYearMoney = Utils.findRequiredViewAsType(source, R.id.ll_year_money, "field 'mLlYearMoney'", LinearLayout.class);
    target.mLlContact = Utils.findRequiredViewAsType(source, R.id.ll_contact, "field 'mLlContact'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_or_edit, "field 'mTvSaveOrEdit' and method 'onViewClicked'");
    target.mTvSaveOrEdit = Utils.castView(view, R.id.tv_save_or_edit, "field 'mTvSaveOrEdit'", TextView.class);
    tvSaveOrEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'mTvLeftButton' and method 'onViewClicked'");
    target.mTvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
    tvLeftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
    target.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
    tvRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlBottomItem = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item, "field 'mLlBottomItem'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    // The constructor finishes only if all 32 ids were found with the expected classes.
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditPartnerActivity target = this.target;
    // A second call finds the target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else. A call that fails partway through the nulling
    // below still counts as done.
    this.target = null;

    // After this block any activity code that touches these fields sees null, so work that can run
    // after unbind has to check them first.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvAlsoBeProviderTitle = null;
    target.mEtCode = null;
    target.mEtName = null;
    target.mTvClass = null;
    target.mIvClassArrow = null;
    target.mLlInventoryClass = null;
    target.mEtBank = null;
    target.mEtAccount = null;
    target.mEtLawPerson = null;
    target.mEtTaxNum = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mTvContact = null;
    target.mIvContactArrow = null;
    target.mIvStopUse = null;
    target.mIvAlsoBeProvider = null;
    target.mLlSalesHistory = null;
    target.mLlStopUse = null;
    target.mTvMonthMoney = null;
    target.mLlMonthMoney = null;
    target.mTvYearMoney = null;
    target.mLlYearMoney = null;
    target.mLlContact = null;
    target.mTvSaveOrEdit = null;
    target.mTvLeftButton = null;
    target.mTvRightButton = null;
    target.mLlBottomItem = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Removing each listener drops the anonymous class that holds the target. A view that outlives
    // the activity then no longer keeps the activity in memory.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvClassView.setOnClickListener(null);
    tvClassView = null;
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    ivContactArrowView.setOnClickListener(null);
    ivContactArrowView = null;
    ivStopUseView.setOnClickListener(null);
    ivStopUseView = null;
    ivAlsoBeProviderView.setOnClickListener(null);
    ivAlsoBeProviderView = null;
    llSalesHistoryView.setOnClickListener(null);
    llSalesHistoryView = null;
    tvSaveOrEditView.setOnClickListener(null);
    tvSaveOrEditView = null;
    tvLeftButtonView.setOnClickListener(null);
    tvLeftButtonView = null;
    tvRightButtonView.setOnClickListener(null);
    tvRightButtonView = null;
  }
}
