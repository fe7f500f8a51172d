/*
 * Connects an AddSalesFragment to the views of its inflated layout. Each view is looked up by
 * resource id and stored in the fragment's matching field. Nine of these views also get a
 * debounced click listener that forwards to the fragment's onViewClicked. Those nine views are
 * kept here as well, so that unbind can detach their listeners later. Build it once the layout
 * exists and call unbind exactly once; a repeated call throws instead of clearing twice.
 */
package com.telnonia.aishuye.fragment;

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

public class AddSalesFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null until unbind, where null marks bindings that are
   * already cleared.
   */
  private AddSalesFragment target;

  /**
   * These views are held only so unbind can remove their click listeners. Each one is also
   * assigned to a fragment field.
   */
  private View dateView;
  private View dateArrowView;
  private View chooseCustomerView;
  private View stockView;
  private View deliveryDateView;
  private View deliveryDateArrowView;
  private View saveView;
  private View outgoingClassView;
  private View saveAndSubmitView;

  /**
   * Must be constructed on the main thread because it reads views and attaches listeners.
   */
  @UiThread
  public AddSalesFragment_ViewBinding(final AddSalesFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the given field description, when the layout lacks the id.
    // castView then checks the view's class.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // Clicks arriving before the debouncer re-enables clicks on the main thread are dropped, so a
    // fast double tap fires the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this handler, so onViewClicked has to branch on the id of
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
    target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
    dateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The customer text is bound without a listener; taps are handled by the row looked up next.
    target.mtvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mtvCustomer'", TextView.class);
    // The customer row field takes its view from R.id.ll_choose_partner, so that is the id
    // onViewClicked sees for this row.
    view = Utils.findRequiredView(source, R.id.ll_choose_partner, "field 'mLlChooseCustomer' and method 'onViewClicked'");
    target.mLlChooseCustomer = Utils.castView(view, R.id.ll_choose_partner, "field 'mLlChooseCustomer'", LinearLayout.class);
    chooseCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stock row is the clickable element. Its text and arrow, bound below, get no listener.
    view = Utils.findRequiredView(source, R.id.ll_stock, "field 'mLlStock' and method 'onViewClicked'");
    target.mLlStock = Utils.castView(view, R.id.ll_stock, "field 'mLlStock'", LinearLayout.class);
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    target.mIvStockarrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockarrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate' and method 'onViewClicked'");
    target.mTvDeliveryDate = Utils.castView(view, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    deliveryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvDeliveryDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date_title, "field 'mTvDeliveryDateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delivery_date_arrow, "field 'mIvDeliveryDateArrow' and method 'onViewClicked'");
    target.mIvDeliveryDateArrow = Utils.castView(view, R.id.iv_delivery_date_arrow, "field 'mIvDeliveryDateArrow'", ImageView.class);
    deliveryDateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The fields from here to the total count are plain lookups with no listener.
    target.mEtRmarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRmarks'", EditText.class);
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
    target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mTvOutgoingClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvOutgoingClass'", TextView.class);
    target.mIvOutgoingClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_outgoing_class_arrow, "field 'mIvOutgoingClassArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass' and method 'onViewClicked'");
    target.mLlOutgoingClass = Utils.castView(view, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
    outgoingClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The root and no-permission containers are looked up late here, but each lookup depends only
    // on the source view. The order therefore changes only which missing view is reported first.
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    // Save-and-submit reaches the same handler as save, and the fragment tells them apart by
    // R.id.tv_save_and_submit.
    view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
    target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
    saveAndSubmitView = view;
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
    // The target is read into a local and the field is cleared before anything else. A second call
    // then hits the null check and throws.
    AddSalesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled, so the fragment stops referencing views of the old layout.
    target.mTvDate = null;
    target.mIvDateArrow = null;
    target.mtvCustomer = null;
    target.mLlChooseCustomer = null;
    target.mLlStock = null;
    target.mTvStock = null;
    target.mIvStockarrow = null;
    target.mTvDeliveryDate = null;
    target.mTvDeliveryDateTitle = null;
    target.mIvDeliveryDateArrow = null;
    target.mEtRmarks = null;
    target.mRlBottomView = null;
    target.mRecyclerView = null;
    target.rlTotal = null;
    target.mTvInventoryType = null;
    target.mTvTotalCount = null;
    target.mTvSave = null;
    target.mTvTotalMoney = null;
    target.mTvOutgoingClass = null;
    target.mIvOutgoingClassArrow = null;
    target.mLlOutgoingClass = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.tvSaveAndSubmit = null;

    // Removing each listener detaches the anonymous callbacks, which capture the fragment, from
    // the views. The saved view references are then dropped.
    dateView.setOnClickListener(null);
    dateView = null;
    dateArrowView.setOnClickListener(null);
    dateArrowView = null;
    chooseCustomerView.setOnClickListener(null);
    chooseCustomerView = null;
    stockView.setOnClickListener(null);
    stockView = null;
    deliveryDateView.setOnClickListener(null);
    deliveryDateView = null;
    deliveryDateArrowView.setOnClickListener(null);
    deliveryDateArrowView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    outgoingClassView.setOnClickListener(null);
    outgoingClassView = null;
    saveAndSubmitView.setOnClickListener(null);
    saveAndSubmitView = null;
  }
}
