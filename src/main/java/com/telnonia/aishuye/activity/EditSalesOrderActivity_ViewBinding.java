/*
 * Binds the views of EditSalesOrderActivity's layout into the activity's fields and connects ten
 * of them to its single onViewClicked handler, then undoes all of it in unbind. The constructor
 * looks up each view by id under the source view, checks it against the field's type and stores it
 * on the target. For clickable views it also keeps its own reference, so unbind can remove the
 * listener after the target's fields have been nulled. unbind may run only once: it clears the
 * target reference first, then nulls every bound field and detaches every listener.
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

public class EditSalesOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private EditSalesOrderActivity target;

  /**
   * These clickable views are held here as well as on the target, so unbind can still reach them
   * to remove their listeners after the target's fields are nulled.
   */
  private View dateView;
  private View dateArrowView;
  private View chooseCustomerView;
  private View stockView;
  private View deliveryDateView;
  private View deliveryDateArrowView;
  private View saveView;
  private View outgoingClassView;
  private View backView;
  private View saveAndSubmitView;

  @UiThread
  public EditSalesOrderActivity_ViewBinding(EditSalesOrderActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditSalesOrderActivity_ViewBinding(final EditSalesOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method so the exception points at the failing binding. castView then requires the view to be
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    dateView = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first has
    // finished being handled, so a quick double tap reaches onViewClicked once. All ten clickable
    // views share that one handler, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // A view that needs no listener is found and cast in one step with findRequiredViewAsType, and
    // no extra reference is kept for it.
    target.mtvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mtvCustomer'", TextView.class);
    // The layout id ll_choose_partner does not match the field name mLlChooseCustomer. A rename on
    // either side must keep them paired here.
    view = Utils.findRequiredView(source, R.id.ll_choose_partner, "field 'mLlChooseCustomer' and method 'onViewClicked'");
    target.mLlChooseCustomer = Utils.castView(view, R.id.ll_choose_partner, "field 'mLlChooseCustomer'", LinearLayout.class);
    chooseCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlCustomerButton = Utils.findRequiredViewAsType(source, R.id.ll_customer_button, "field 'mLlCustomerButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
    target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
    stockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The stock arrow gets no click listener, unlike the date and delivery-date arrows, so only
    // the stock text itself responds to taps.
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
    target.mEtRmarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRmarks'", EditText.class);
    // Despite the Rl prefix, the field is cast to LinearLayout. The layout element must really be
    // a LinearLayout, or castView throws.
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
    // The outgoing-class text and arrow are bound without listeners. Taps on them reach the
    // handler through their enclosing ll_outgoing_class layout.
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
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    // The save-and-submit button is bound to tvSaveAndSubmit, which lacks the m prefix. unbind
    // clears it under that same name.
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
    EditSalesOrderActivity target = this.target;
    // On a second call the target is already null, so this throws IllegalStateException instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so even if a later step throws, this binding is
    // already marked as used.
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree. Every field set in
    // the constructor has a matching line here.
    target.mTvDate = null;
    target.mIvDateArrow = null;
    target.mtvCustomer = null;
    target.mLlChooseCustomer = null;
    target.mLlCustomerButton = null;
    target.mTvStock = null;
    target.mIvStockarrow = null;
    target.mTvDeliveryDate = null;
    target.mTvDeliveryDateTitle = null;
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

    // Listeners are removed through the references kept in this object, because the target's
    // fields were just nulled. Removing them releases the anonymous listeners, which capture the
    // target.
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
    backView.setOnClickListener(null);
    backView = null;
    saveAndSubmitView.setOnClickListener(null);
    saveAndSubmitView = null;
  }
}
