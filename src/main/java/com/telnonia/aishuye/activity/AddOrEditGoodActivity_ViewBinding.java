/*
 * Connects the views of an add-or-edit goods screen to fields of AddOrEditGoodActivity, and routes
 * taps on ten of them to the activity's single onViewClicked handler. The constructor finds each
 * view by resource id under a root view, casts it to the expected widget type and stores it in the
 * activity, so every listed id must exist in the inflated layout. The clickable views are also
 * kept in this object's own fields so that unbind can later remove their listeners. The owner must
 * create this object after its content view is set and call unbind at most once; after unbind,
 * every activity field bound here is null.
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

/**
 * Implements ButterKnife's Unbinder, so the owner can release all bindings and click listeners
 * through one unbind call.
 */
public class AddOrEditGoodActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null here is how unbind detects a second call.
   */
  private AddOrEditGoodActivity target;

  /**
   * Kept apart from the activity's mRlBack field because unbind nulls the activity fields before
   * it detaches listeners. The same holds for the other nine view fields below.
   */
  private View viewRlBack;

  private View viewIvReduce;

  private View viewIvAdd;

  private View viewLlUnit;

  private View viewLlInventory;

  private View viewTvInventoryCode;

  private View viewIvInventoryCodeArrow;

  private View viewLlDeliveryDate;

  private View viewLlFailureDate;

  private View viewTvRightButton;

  /**
   * Binds against the window's decor view, so it finds the views only once the activity's content
   * view has been set. If it runs earlier, the first required lookup fails.
   */
  @UiThread
  public AddOrEditGoodActivity_ViewBinding(AddOrEditGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field text when an id is missing from source, and castView throws when the view is not
   * of the requested class. A layout change that drops or retypes a view therefore fails at bind
   * time instead of leaving a null field.
   */
  @UiThread
  public AddOrEditGoodActivity_ViewBinding(final AddOrEditGoodActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the found view just long enough to cast it into the
    // activity field, remember it for unbind and attach the listener.
    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    viewRlBack = view;
    // Each debouncing listener ignores a repeat tap that arrives before ButterKnife re-enables
    // clicks on the main thread, so a quick double tap calls onViewClicked once. The enable flag
    // is shared by all such listeners, so taps on two different views inside that window also
    // count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call the same method with the tapped view, so onViewClicked has to
        // dispatch on the view it receives. The anonymous class captures the final target, which
        // keeps the activity reachable from the view until unbind removes the listener.
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUnitDes = Utils.findRequiredViewAsType(source, R.id.tv_unit_des, "field 'mTvUnitDes'", TextView.class);
    target.mTvUnitDes4CheckVoucher = Utils.findRequiredViewAsType(source, R.id.tv_unit_des_4_check_voucher, "field 'mTvUnitDes4CheckVoucher'", TextView.class);
    // Only the minus and plus images next to mEtCount get listeners. This class attaches nothing
    // to mEtCount itself.
    view = Utils.findRequiredView(source, R.id.iv_reduce, "field 'mIvReduce' and method 'onViewClicked'");
    target.mIvReduce = Utils.castView(view, R.id.iv_reduce, "field 'mIvReduce'", ImageView.class);
    viewIvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'mEtCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_unit, "field 'mLlUnit' and method 'onViewClicked'");
    target.mLlUnit = Utils.castView(view, R.id.ll_unit, "field 'mLlUnit'", LinearLayout.class);
    viewLlUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four rows use snake_case field names, unlike the fields around them. The quoted text
    // repeats the field name, so a lookup failure message names the field exactly as the activity
    // declares it.
    target.ll_tax_rate = Utils.findRequiredViewAsType(source, R.id.ll_tax_rate, "field 'll_tax_rate'", LinearLayout.class);
    target.ll_tax_free_price = Utils.findRequiredViewAsType(source, R.id.ll_tax_free_price, "field 'll_tax_free_price'", LinearLayout.class);
    target.ll_single_price = Utils.findRequiredViewAsType(source, R.id.ll_single_price, "field 'll_single_price'", LinearLayout.class);
    target.ll_tax_money = Utils.findRequiredViewAsType(source, R.id.ll_tax_money, "field 'll_tax_money'", LinearLayout.class);
    target.llShopCarCount = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_count, "field 'llShopCarCount'", LinearLayout.class);
    target.mTvInventory = Utils.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_inventory, "field 'mLlInventory' and method 'onViewClicked'");
    target.mLlInventory = Utils.castView(view, R.id.ll_inventory, "field 'mLlInventory'", LinearLayout.class);
    viewLlInventory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtInventoryCode = Utils.findRequiredViewAsType(source, R.id.et_inventory_code, "field 'mEtInventoryCode'", EditText.class);
    // Both the code text and its arrow image are clickable and reach the same handler, each
    // passing a different view, while mEtInventoryCode beside them is only bound. If the two
    // should act alike, the handler must accept both ids.
    view = Utils.findRequiredView(source, R.id.tv_inventory_code, "field 'mTvInventoryCode' and method 'onViewClicked'");
    target.mTvInventoryCode = Utils.castView(view, R.id.tv_inventory_code, "field 'mTvInventoryCode'", TextView.class);
    viewTvInventoryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_inventory_code_arrow, "field 'mIvInventoryCodeArrow' and method 'onViewClicked'");
    target.mIvInventoryCodeArrow = Utils.castView(view, R.id.iv_inventory_code_arrow, "field 'mIvInventoryCodeArrow'", ImageView.class);
    viewIvInventoryCodeArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDeliveryDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date_title, "field 'mTvDeliveryDateTitle'", TextView.class);
    target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    target.tv_single_tax_price_title = Utils.findRequiredViewAsType(source, R.id.tv_single_tax_price_title, "field 'tv_single_tax_price_title'", TextView.class);
    target.tv_total_tax_price_title = Utils.findRequiredViewAsType(source, R.id.tv_total_tax_price_title, "field 'tv_total_tax_price_title'", TextView.class);
    // The delivery-date and unit arrows are bound without listeners. Only the ll_delivery_date and
    // ll_unit rows are wired to onViewClicked here.
    target.mIvDeliveryDateArrow = Utils.findRequiredViewAsType(source, R.id.iv_delivery_date_arrow, "field 'mIvDeliveryDateArrow'", ImageView.class);
    target.mIvUnitArrow = Utils.findRequiredViewAsType(source, R.id.iv_unit_arrow, "field 'mIvUnitArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_delivery_date, "field 'mLlDeliveryDate' and method 'onViewClicked'");
    target.mLlDeliveryDate = Utils.castView(view, R.id.ll_delivery_date, "field 'mLlDeliveryDate'", LinearLayout.class);
    viewLlDeliveryDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvFailureDate = Utils.findRequiredViewAsType(source, R.id.tv_failure_date, "field 'mTvFailureDate'", TextView.class);
    target.mIvFailureDateArrow = Utils.findRequiredViewAsType(source, R.id.iv_failure_date_arrow, "field 'mIvFailureDateArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_failure_date, "field 'mLlFailureDate' and method 'onViewClicked'");
    target.mLlFailureDate = Utils.castView(view, R.id.ll_failure_date, "field 'mLlFailureDate'", LinearLayout.class);
    viewLlFailureDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These four price fields are bound to ids whose names differ from the field names. For
    // example, mEtSinglePrice4TaxFree binds to et_single_price and mEtTotalTaxFreePrice to
    // et_tax_free_price, so trace them by id, not by name, when editing the layout.
    target.mEtSinglePrice4IncludeTax = Utils.findRequiredViewAsType(source, R.id.et_single_tax_price, "field 'mEtSinglePrice4IncludeTax'", EditText.class);
    target.mEtTotalIncludeTaxPrice = Utils.findRequiredViewAsType(source, R.id.et_total_tax_price, "field 'mEtTotalIncludeTaxPrice'", EditText.class);
    target.mEtSinglePrice4TaxFree = Utils.findRequiredViewAsType(source, R.id.et_single_price, "field 'mEtSinglePrice4TaxFree'", EditText.class);
    target.mEtTotalTaxFreePrice = Utils.findRequiredViewAsType(source, R.id.et_tax_free_price, "field 'mEtTotalTaxFreePrice'", EditText.class);
    target.mEtTaxRate = Utils.findRequiredViewAsType(source, R.id.et_tax_rate, "field 'mEtTaxRate'", EditText.class);
    target.mEtOutStockPrice = Utils.findRequiredViewAsType(source, R.id.et_out_stock_price, "field 'mEtOutStockPrice'", EditText.class);
    target.mEtOutStockAmount = Utils.findRequiredViewAsType(source, R.id.et_out_stock_amount, "field 'mEtOutStockAmount'", EditText.class);
    target.mEtTaxMoney = Utils.findRequiredViewAsType(source, R.id.et_tax_money, "field 'mEtTaxMoney'", EditText.class);
    target.mTvOutgoingCost = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_cost, "field 'mTvOutgoingCost'", TextView.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
    // The right-hand title button is the last clickable view bound. Everything bound after it gets
    // no listener from this class.
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
    target.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
    viewTvRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, most rows pair a value view with its containing LinearLayout. This gives the
    // activity a handle on the value and a separate one on the whole row.
    target.mLlBottomItem = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item, "field 'mLlBottomItem'", LinearLayout.class);
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    target.mTvOutStockPrice = Utils.findRequiredViewAsType(source, R.id.tv_out_stock_price, "field 'mTvOutStockPrice'", TextView.class);
    target.mLlOutStockPrice = Utils.findRequiredViewAsType(source, R.id.ll_out_stock_price, "field 'mLlOutStockPrice'", LinearLayout.class);
    target.mTvOutStockAmount = Utils.findRequiredViewAsType(source, R.id.tv_out_stock_amount, "field 'mTvOutStockAmount'", TextView.class);
    target.mLlOutStockAmount = Utils.findRequiredViewAsType(source, R.id.ll_out_stock_amount, "field 'mLlOutStockAmount'", LinearLayout.class);
    target.mEtInStockPrice = Utils.findRequiredViewAsType(source, R.id.et_in_stock_price, "field 'mEtInStockPrice'", EditText.class);
    target.mLlInStockPrice = Utils.findRequiredViewAsType(source, R.id.ll_in_stock_price, "field 'mLlInStockPrice'", LinearLayout.class);
    target.mEtInStockAmount = Utils.findRequiredViewAsType(source, R.id.et_in_stock_amount, "field 'mEtInStockAmount'", EditText.class);
    target.mLlInStockAmount = Utils.findRequiredViewAsType(source, R.id.ll_in_stock_amount, "field 'mLlInStockAmount'", LinearLayout.class);
    target.mLlSingleTaxPrice = Utils.findRequiredViewAsType(source, R.id.ll_single_tax_price, "field 'mLlSingleTaxPrice'", LinearLayout.class);
    target.mLlTotalTaxPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_tax_price, "field 'mLlTotalTaxPrice'", LinearLayout.class);
    target.mTvBookQuantity = Utils.findRequiredViewAsType(source, R.id.tv_book_quantity, "field 'mTvBookQuantity'", TextView.class);
    target.mLlBookQuantity = Utils.findRequiredViewAsType(source, R.id.ll_book_quantity, "field 'mLlBookQuantity'", LinearLayout.class);
    target.mEtCheckQuantity = Utils.findRequiredViewAsType(source, R.id.et_check_quantity, "field 'mEtCheckQuantity'", EditText.class);
    target.mLlCheckQuantity = Utils.findRequiredViewAsType(source, R.id.ll_check_quantity, "field 'mLlCheckQuantity'", LinearLayout.class);
    target.mTvBusinessQuantity = Utils.findRequiredViewAsType(source, R.id.tv_business_quantity, "field 'mTvBusinessQuantity'", TextView.class);
    target.mLlBusinessQuantity = Utils.findRequiredViewAsType(source, R.id.ll_business_quantity, "field 'mLlBusinessQuantity'", LinearLayout.class);
    target.mTvBusinessAmount = Utils.findRequiredViewAsType(source, R.id.tv_business_amount, "field 'mTvBusinessAmount'", TextView.class);
    target.mLlBusinessAmount = Utils.findRequiredViewAsType(source, R.id.ll_business_amount, "field 'mLlBusinessAmount'", LinearLayout.class);
  }

  /**
   * CallSuper requires any subclass that overrides unbind to call this version; otherwise the
   * fields and listeners below would stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddOrEditGoodActivity target = this.target;
    // Because target is cleared before any other work, a second unbind throws here instead of
    // nulling fields again. The failed call leaves all state unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field the constructor assigned, in the same order. After this the
    // activity must not touch these views through its fields.
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mTvUnitDes = null;
    target.mTvUnitDes4CheckVoucher = null;
    target.mIvReduce = null;
    target.mEtCount = null;
    target.mIvAdd = null;
    target.mTvUnit = null;
    target.mLlUnit = null;
    target.ll_tax_rate = null;
    target.ll_tax_free_price = null;
    target.ll_single_price = null;
    target.ll_tax_money = null;
    target.llShopCarCount = null;
    target.mTvInventory = null;
    target.mLlInventory = null;
    target.mEtInventoryCode = null;
    target.mTvInventoryCode = null;
    target.mIvInventoryCodeArrow = null;
    target.mTvDeliveryDateTitle = null;
    target.mTvDeliveryDate = null;
    target.tv_single_tax_price_title = null;
    target.tv_total_tax_price_title = null;
    target.mIvDeliveryDateArrow = null;
    target.mIvUnitArrow = null;
    target.mLlDeliveryDate = null;
    target.mTvFailureDate = null;
    target.mIvFailureDateArrow = null;
    target.mLlFailureDate = null;
    target.mEtSinglePrice4IncludeTax = null;
    target.mEtTotalIncludeTaxPrice = null;
    target.mEtSinglePrice4TaxFree = null;
    target.mEtTotalTaxFreePrice = null;
    target.mEtTaxRate = null;
    target.mEtOutStockPrice = null;
    target.mEtOutStockAmount = null;
    target.mEtTaxMoney = null;
    target.mTvOutgoingCost = null;
    target.mEtRemarks = null;
    target.mTvRightButton = null;
    target.mLlBottomItem = null;
    target.mLlCode = null;
    target.mTvOutStockPrice = null;
    target.mLlOutStockPrice = null;
    target.mTvOutStockAmount = null;
    target.mLlOutStockAmount = null;
    target.mEtInStockPrice = null;
    target.mLlInStockPrice = null;
    target.mEtInStockAmount = null;
    target.mLlInStockAmount = null;
    target.mLlSingleTaxPrice = null;
    target.mLlTotalTaxPrice = null;
    target.mTvBookQuantity = null;
    target.mLlBookQuantity = null;
    target.mEtCheckQuantity = null;
    target.mLlCheckQuantity = null;
    target.mTvBusinessQuantity = null;
    target.mLlBusinessQuantity = null;
    target.mTvBusinessAmount = null;
    target.mLlBusinessAmount = null;

    // Listeners are detached through this class's own copies because the activity fields are
    // already null. Removing each listener drops the activity reference that the anonymous class
    // captured, and the copy is then cleared as well.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewIvReduce.setOnClickListener(null);
    viewIvReduce = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewLlUnit.setOnClickListener(null);
    viewLlUnit = null;
    viewLlInventory.setOnClickListener(null);
    viewLlInventory = null;
    viewTvInventoryCode.setOnClickListener(null);
    viewTvInventoryCode = null;
    viewIvInventoryCodeArrow.setOnClickListener(null);
    viewIvInventoryCodeArrow = null;
    viewLlDeliveryDate.setOnClickListener(null);
    viewLlDeliveryDate = null;
    viewLlFailureDate.setOnClickListener(null);
    viewLlFailureDate = null;
    // This last pair matches the last clickable view bound in the constructor. A new clickable
    // binding needs its own field, an entry in the constructor, and a matching listener removal
    // and null assignment here.
    viewTvRightButton.setOnClickListener(null);
    viewTvRightButton = null;
  }
}
