/*
 * Binds a LookPurchaseOrderActivity to the views of its inflated layout and later takes those
 * bindings apart. The constructor looks up each widget by id, assigns it to the matching activity
 * field, and hooks ten of them, the back arrow, three related-document rows, three bottom buttons,
 * the log row and the edit and revoke icons, to the activity's single onViewClicked handler
 * through debouncing listeners. The same ten widgets are kept here as well, so that unbind can
 * remove their listeners after it has nulled the activity's fields. A lookup that fails throws
 * right away, and a second unbind throws too. The order must therefore be: layout set, construct
 * once, unbind once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements the Unbinder contract: the owner keeps the returned object and calls unbind when the
 * views should no longer be reached through the activity.
 */
public class LookPurchaseOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check at the start of unbind depends on this
   * field to detect a repeated call.
   */
  private LookPurchaseOrderActivity target;

  /**
   * These ten fields hold the clickable widgets, each the same object stored in the matching
   * activity field. They exist only so that unbind can reach the listeners.
   */
  private View viewBack;

  private View viewRelevantSalesList;

  private View viewRelevantReturnBill;

  private View viewRelevantSalesOrder;

  private View viewButton1;

  private View viewButton2;

  private View viewButton3;

  private View viewLog;

  private View viewEdit;

  private View viewCheXiao;

  /**
   * Uses the activity window's decor view as the search root; the content layout has to be set
   * beforehand or the first required lookup throws IllegalStateException.
   */
  @UiThread
  public LookPurchaseOrderActivity_ViewBinding(LookPurchaseOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each listener therefore holds
   * the activity until its view's listener is cleared in unbind.
   */
  @UiThread
  public LookPurchaseOrderActivity_ViewBinding(final LookPurchaseOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // If this id is missing or the widget is not a LinearLayout, the helper throws, and the quoted
    // text identifies the field in the message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // A clickable widget is first found as a plain View, cast into its typed field, and then
    // stored in a local field and given a listener, all using the same object.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener passes one click and ignores others until a reset posted to the main
    // thread has run, so rapid repeat taps trigger the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself so that one activity method can serve all ten clickable
        // widgets by checking which view arrived.
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvOrderDate'", TextView.class);
    target.mIvOrderDate = Utils.findRequiredViewAsType(source, R.id.iv_order_date, "field 'mIvOrderDate'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    target.mLlChoosePartner = Utils.findRequiredViewAsType(source, R.id.ll_choose_partner, "field 'mLlChoosePartner'", LinearLayout.class);
    // The delivery-date title, value, arrow and row are bound as four separate fields with no
    // listener, so the activity can change each of them on its own.
    target.mTvDeliveryDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date_title, "field 'mTvDeliveryDateTitle'", TextView.class);
    target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
    target.mIvDeliveryDateArrow = Utils.findRequiredViewAsType(source, R.id.iv_delivery_date_arrow, "field 'mIvDeliveryDateArrow'", ImageView.class);
    target.mLlDeliveryDate = Utils.findRequiredViewAsType(source, R.id.ll_delivery_date, "field 'mLlDeliveryDate'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The outgoing-class value, its title and its enclosing row are likewise bound only as fields;
    // none of them is clickable here.
    target.mTvOutgoingClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvOutgoingClass'", TextView.class);
    target.mTvOutgoingClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class_title, "field 'mTvOutgoingClassTitle'", TextView.class);
    target.mLlOutgoingClass = Utils.findRequiredViewAsType(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    // The sales-list text view is bound first; the row that contains it gets the listener two
    // lines below.
    target.mTvRelevantSalesList = Utils.findRequiredViewAsType(source, R.id.tv_relevant_sales_list, "field 'mTvRelevantSalesList'", TextView.class);
    target.mLlTotalInventoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_total_inventory_info, "field 'mLlTotalInventoryInfo'", LinearLayout.class);
    // The first of three related-document rows, each a clickable LinearLayout with its own text
    // view bound nearby; all three report to the same handler.
    view = Utils.findRequiredView(source, R.id.ll_relevant_sales_list, "field 'mLlRelevantSalesList' and method 'onViewClicked'");
    target.mLlRelevantSalesList = Utils.castView(view, R.id.ll_relevant_sales_list, "field 'mLlRelevantSalesList'", LinearLayout.class);
    viewRelevantSalesList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvRelevantReturnBill = Utils.findRequiredViewAsType(source, R.id.tv_relevant_return_bill, "field 'mTvRelevantReturnBill'", TextView.class);
    // The return-bill row follows the same pattern: a text field without a listener, then the row
    // with one.
    view = Utils.findRequiredView(source, R.id.ll_relevant_return_bill, "field 'mLlRelevantReturnBill' and method 'onViewClicked'");
    target.mLlRelevantReturnBill = Utils.castView(view, R.id.ll_relevant_return_bill, "field 'mLlRelevantReturnBill'", LinearLayout.class);
    viewRelevantReturnBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvRelevantSalesOrder = Utils.findRequiredViewAsType(source, R.id.tv_relevant_sales_order, "field 'mTvRelevantSalesOrder'", TextView.class);
    // The sales-order row is the third related-document entry; its text view was bound on the
    // previous line.
    view = Utils.findRequiredView(source, R.id.ll_relevant_sales_order, "field 'mLlRelevantSalesOrder' and method 'onViewClicked'");
    target.mLlRelevantSalesOrder = Utils.castView(view, R.id.ll_relevant_sales_order, "field 'mLlRelevantSalesOrder'", LinearLayout.class);
    viewRelevantSalesOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlBottomItem4Look = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item_4_look, "field 'mLlBottomItem4Look'", LinearLayout.class);
    // The three bottom buttons share one handler, which decides what each one does.
    view = Utils.findRequiredView(source, R.id.tv_button1, "field 'mTvButton1' and method 'onViewClicked'");
    target.mTvButton1 = Utils.castView(view, R.id.tv_button1, "field 'mTvButton1'", TextView.class);
    viewButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button2, "field 'mTvButton2' and method 'onViewClicked'");
    target.mTvButton2 = Utils.castView(view, R.id.tv_button2, "field 'mTvButton2'", TextView.class);
    viewButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button3, "field 'mTvButton3' and method 'onViewClicked'");
    target.mTvButton3 = Utils.castView(view, R.id.tv_button3, "field 'mTvButton3'", TextView.class);
    viewButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTotalTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_tax_price, "field 'mTvTotalTaxPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    // The log row is clickable, while the mTvLog text bound earlier gets no listener, so only taps
    // on the row reach the handler.
    view = Utils.findRequiredView(source, R.id.ll_log, "field 'mLlog' and method 'onViewClicked'");
    target.mLlog = Utils.castView(view, R.id.ll_log, "field 'mLlog'", LinearLayout.class);
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    // The edit and revoke icons are ImageViews that route to the same handler as the buttons
    // above.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chexiao, "field 'ivCheXiao' and method 'onViewClicked'");
    target.ivCheXiao = Utils.castView(view, R.id.iv_chexiao, "field 'ivCheXiao'", ImageView.class);
    viewCheXiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Because each lookup throws as soon as one fails, an exception midway leaves the earlier
    // activity fields filled and the later ones still unset.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookPurchaseOrderActivity target = this.target;
    // A second call finds target already null and throws; unbind is meant to run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other step, so the binding is already marked as released if
    // a later step throws.
    this.target = null;

    // Setting every activity view field to null stops the activity from keeping the widgets
    // reachable after unbinding.
    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOrderSn = null;
    target.mTvOrderDate = null;
    target.mIvOrderDate = null;
    target.mLlDate = null;
    target.mTvOrderStatus = null;
    target.mTvCustomer = null;
    target.mLlChoosePartner = null;
    target.mTvDeliveryDateTitle = null;
    target.mTvDeliveryDate = null;
    target.mIvDeliveryDateArrow = null;
    target.mLlDeliveryDate = null;
    target.mRecyclerView = null;
    target.mTvOutgoingClass = null;
    target.mTvOutgoingClassTitle = null;
    target.mLlOutgoingClass = null;
    target.mTvRemarks = null;
    target.mTvLog = null;
    target.mTvRelevantSalesList = null;
    target.mLlTotalInventoryInfo = null;
    target.mLlRelevantSalesList = null;
    target.mTvRelevantReturnBill = null;
    target.mLlRelevantReturnBill = null;
    target.mTvRelevantSalesOrder = null;
    target.mLlRelevantSalesOrder = null;
    target.mLlBottomItem4Look = null;
    target.mTvButton1 = null;
    target.mTvButton2 = null;
    target.mTvButton3 = null;
    target.mTvTotalTaxPrice = null;
    target.mTvTotalPrice = null;
    target.mLlRootView = null;
    target.mLlog = null;
    target.mLlNoPermission = null;
    target.ivEdit = null;
    target.ivCheXiao = null;
    target.mSmartRefreshLayout = null;

    // Clearing each listener releases the captured activity reference held by the view; this
    // object's own reference to the view is then dropped as well.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRelevantSalesList.setOnClickListener(null);
    viewRelevantSalesList = null;
    viewRelevantReturnBill.setOnClickListener(null);
    viewRelevantReturnBill = null;
    viewRelevantSalesOrder.setOnClickListener(null);
    viewRelevantSalesOrder = null;
    viewButton1.setOnClickListener(null);
    viewButton1 = null;
    viewButton2.setOnClickListener(null);
    viewButton2 = null;
    viewButton3.setOnClickListener(null);
    viewButton3 = null;
    viewLog.setOnClickListener(null);
    viewLog = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewCheXiao.setOnClickListener(null);
    viewCheXiao = null;
  }
}
