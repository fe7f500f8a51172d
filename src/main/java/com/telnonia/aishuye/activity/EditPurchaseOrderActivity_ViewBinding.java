/*
 * Looks up the views of the purchase-order editing screen, stores them in fields of the target
 * activity, and routes clicks from ten of them to the activity's single `onViewClicked(View)`
 * method. The constructor finds each view under the `source` root and casts it to its field type.
 * For each clickable view it also stores a private reference that `unbind` later uses to remove
 * the listener. `unbind` is meant to run once after construction: it nulls the activity's view
 * fields and detaches every listener, and a second call throws. Binding runs on the UI thread, as
 * the annotations state.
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

public class EditPurchaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, and `unbind` checks that null to refuse a repeat call.
   */
  private EditPurchaseOrderActivity target;

  /**
   * This and the other private `View` fields hold only the views given listeners, so `unbind` can
   * still reach them after the target's fields are cleared.
   */
  private View dateView;

  private View dateArrowView;

  private View chooseCustomerView;

  private View stockView;

  private View deliveryDateView;

  private View deliveryDateArrowView;

  private View saveView;

  private View outgoingClassView;

  /**
   * Holds the same view as the target's `mRlBack`. The separate copy lets `unbind` remove the
   * listener after `mRlBack` is already null.
   */
  private View backView;

  private View saveAndSubmitView;

  @UiThread
  public EditPurchaseOrderActivity_ViewBinding(EditPurchaseOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set, or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPurchaseOrderActivity_ViewBinding(final EditPurchaseOrderActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws `IllegalStateException` if the id is not under `source`, and the
    // description string names the field and the method in that message.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    // `castView` throws if the view is not a `TextView`, so a changed layout type is caught at
    // bind time.
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // `DebouncingOnClickListener` ignores further clicks until a reset it posts to the main thread
    // has run, so a fast double tap reaches `onViewClicked` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All ten listeners call this one method with the clicked view, so the activity separates
        // them by view id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
    target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
    dateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // `findRequiredViewAsType` finds and casts in one call, for views that need only a field and
    // no listener.
    target.mtvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mtvCustomer'", TextView.class);
    // The field `mLlChooseCustomer` receives the view with id `ll_choose_partner`. The names stand
    // as defined in the layout and the activity.
    view = Utils.findRequiredView(source, R.id.ll_choose_partner, "field 'mLlChooseCustomer' and method 'onViewClicked'");
    target.mLlChooseCustomer = Utils.castView(view, R.id.ll_choose_partner, "field 'mLlChooseCustomer'", LinearLayout.class);
    chooseCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlCustomerButton = Utils.findRequiredViewAsType(source, R.id.ll_customer_button, "field 'mLlCustomerButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvStockarrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockarrow'", ImageView.class);
    // The delivery date and its arrow get separate listeners, so the activity receives either view
    // as the clicked argument.
    view = Utils.findRequiredView(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate' and method 'onViewClicked'");
    target.mTvDeliveryDate = Utils.castView(view, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    deliveryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvDeliveryDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date_title, "field 'mTvDeliveryDateTitle'", TextView.class);
    target.mTvOutgoingClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class_title, "field 'mTvOutgoingClassTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delivery_date_arrow, "field 'mIvDeliveryDateArrow' and method 'onViewClicked'");
    target.mIvDeliveryDateArrow = Utils.castView(view, R.id.iv_delivery_date_arrow, "field 'mIvDeliveryDateArrow'", ImageView.class);
    deliveryDateArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtRmarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRmarks'", EditText.class);
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Unlike most views here, this one fills both a field on the target and a listener, with the
    // field typed as `RelativeLayout`.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
    target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
    saveAndSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPurchaseOrderActivity target = this.target;
    // Stops a second unbind before it reaches the `setOnClickListener` calls on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above.
    this.target = null;

    // Nulling these drops the activity's references to the bound views. Activity code that reads
    // them after unbind gets null.
    target.mTvDate = null;
    target.mIvDateArrow = null;
    target.mtvCustomer = null;
    target.mLlChooseCustomer = null;
    target.mLlCustomerButton = null;
    target.mTvStock = null;
    target.mIvStockarrow = null;
    target.mTvDeliveryDate = null;
    target.mTvDeliveryDateTitle = null;
    target.mTvOutgoingClassTitle = null;
    target.mIvDeliveryDateArrow = null;
    target.mEtRmarks = null;
    target.mRlBottomView = null;
    target.mRecyclerView = null;
    target.mTvInventoryType = null;
    target.mTvTotalCount = null;
    target.mTvSave = null;
    target.mTvTotalMoney = null;
    target.mTvOutgoingClass = null;
    target.mIvOutgoingClassArrow = null;
    target.mLlOutgoingClass = null;
    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.tvSaveAndSubmit = null;

    // Each listener captures `target`, so removing it breaks the link from the view back to the
    // activity. The private reference is then nulled too.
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
    // `backView` is the same view that was in `mRlBack`, so its listener is removed here even
    // though that field is already null.
    backView.setOnClickListener(null);
    backView = null;
    saveAndSubmitView.setOnClickListener(null);
    saveAndSubmitView = null;
  }
}
