/*
 * Binds the other-voucher entry screen's views into the activity's fields and sends their clicks
 * to the activity. The constructor finds each view under a root view and casts it to the declared
 * class. It attaches a click listener to nine of them, each forwarding to the activity's
 * onViewClicked(View). Those nine views are kept here so unbind can later detach the listeners and
 * clear the activity's 27 fields. unbind is one-shot and throws if called twice.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class AddOtherVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind. It doubles as the guard against unbinding
   * twice.
   */
  private AddOtherVoucherActivity target;

  private View tvDateView;

  private View ivDateArrowView;

  private View llChooseProviderView;

  private View tvStockView;

  private View tvSaveView;

  private View llOutgoingClassView;

  private View llBusinessTypeView;

  private View tvSaveAndSubmitView;

  /**
   * iv_back is bound only for its click, so this is the one reference to it. The activity has no
   * field for it.
   */
  private View ivBackView;

  @UiThread
  public AddOtherVoucherActivity_ViewBinding(AddOtherVoucherActivity target) {
    // The root is the window's decor view, so setContentView must already have run or the first
    // required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOtherVoucherActivity_ViewBinding(final AddOtherVoucherActivity target, View source) {
    this.target = target;

    View view;
    // The date text and its arrow are separate clickable views. onViewClicked receives either id
    // and must treat both as the same action.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    tvDateView = view;
    // The debouncing listener ignores a click that comes before the previous click has been
    // released on the next main-thread pass, so a quick double tap on save reaches the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
    target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
    ivDateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three provider text views get no listener. Clicks for choosing a provider come only from
    // ll_choose_provider.
    target.mtvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'mtvProvider'", TextView.class);
    target.mTvProviderTitle = Utils.findRequiredViewAsType(source, R.id.tv_provider_title, "field 'mTvProviderTitle'", TextView.class);
    target.mTvProviderHint = Utils.findRequiredViewAsType(source, R.id.tv_provider_hint, "field 'mTvProviderHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_provider, "field 'mLlChooseProvider' and method 'onViewClicked'");
    target.mLlChooseProvider = Utils.castView(view, R.id.ll_choose_provider, "field 'mLlChooseProvider'", LinearLayout.class);
    llChooseProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    tvStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    // castView checks against LinearLayout, so the element with id rl_bottom_view must be a
    // LinearLayout or subclass, or binding throws.
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // The field mTvVoucherClass is filled from the id tv_outgoing_class. Renaming either one means
    // updating this lookup and the matching line in unbind.
    target.mTvVoucherClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvVoucherClass'", TextView.class);
    target.mTvVoucherClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_class_title, "field 'mTvVoucherClassTitle'", TextView.class);
    target.mIvOutgoingClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_outgoing_class_arrow, "field 'mIvOutgoingClassArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass' and method 'onViewClicked'");
    target.mLlOutgoingClass = Utils.castView(view, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
    llOutgoingClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
    target.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    llBusinessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    // The field is named tvSaveAndSubmit without the m prefix. Code in the activity must use that
    // exact name.
    view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
    target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
    tvSaveAndSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method. There is no castView step, so the element can be any
    // View type.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    AddOtherVoucherActivity target = this.target;
    // A second call throws, because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even an exception later in this method leaves the binding
    // marked as released.
    this.target = null;

    // Activity code that runs after this point sees null in every bound field, so delayed
    // callbacks must check before using them.
    target.mTvDate = null;
    target.mIvDateArrow = null;
    target.mtvProvider = null;
    target.mTvProviderTitle = null;
    target.mTvProviderHint = null;
    target.mLlChooseProvider = null;
    target.mTvStock = null;
    target.mIvStockArrow = null;
    target.mEtRemarks = null;
    target.mRlBottomView = null;
    target.mRecyclerView = null;
    target.rlTotal = null;
    target.mTvInventoryType = null;
    target.mTvTitle = null;
    target.mTvTotalCount = null;
    target.mTvSave = null;
    target.mTvTotalMoney = null;
    target.mTvVoucherClass = null;
    target.mTvVoucherClassTitle = null;
    target.mIvOutgoingClassArrow = null;
    target.mLlOutgoingClass = null;
    target.mTvBusinessType = null;
    target.mIvBusinessTypeArrow = null;
    target.mLlBusinessType = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.tvSaveAndSubmit = null;

    // Detaching each listener releases the inner class that captured the target. Views still held
    // elsewhere then no longer keep the activity alive.
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    ivDateArrowView.setOnClickListener(null);
    ivDateArrowView = null;
    llChooseProviderView.setOnClickListener(null);
    llChooseProviderView = null;
    tvStockView.setOnClickListener(null);
    tvStockView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    llOutgoingClassView.setOnClickListener(null);
    llOutgoingClassView = null;
    llBusinessTypeView.setOnClickListener(null);
    llBusinessTypeView = null;
    tvSaveAndSubmitView.setOnClickListener(null);
    tvSaveAndSubmitView = null;
    // The back view has no field to null, but its listener still holds the target, so it is
    // detached here like the others.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
