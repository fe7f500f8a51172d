/*
 * Binds the views of the material out-stock viewing screen to fields of
 * LookMaterialOutStockActivity and routes their clicks, using ButterKnife's Unbinder contract. The
 * constructor looks up each view by id under a root view, casts it to the field's type and assigns
 * it into the activity. Eight of those views also get a debounced click listener that forwards to
 * the activity's single onViewClicked handler. unbind() reverses all of this exactly once: it
 * nulls the activity's view fields, then detaches the listeners it kept references to.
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
 * Holds the bound activity plus one extra reference per clickable view, so that unbind() can
 * detach listeners after the activity's own fields are cleared.
 */
public class LookMaterialOutStockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(); unbind() uses null here to detect a
   * repeated call.
   */
  private LookMaterialOutStockActivity target;

  /**
   * This field and the seven like it below duplicate views also stored on the activity, so
   * detaching listeners does not depend on the activity's fields still being set.
   */
  private View viewIvBack;

  private View viewLlRelevantOrder;

  private View viewTvButton1;

  private View viewTvButton2;

  private View viewTvButton3;

  private View viewLlLog;

  private View viewIvEdit;

  private View viewIvCheXiao;

  /**
   * Uses the window's decor view as the search root, so every id is resolved across the whole
   * activity window; the content view must already be set, or the required lookups fail.
   */
  @UiThread
  public LookMaterialOutStockActivity_ViewBinding(LookMaterialOutStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source root can be any view that contains all the ids below, which lets the same bindings
   * work on a view tree other than the window.
   */
  @UiThread
  public LookMaterialOutStockActivity_ViewBinding(final LookMaterialOutStockActivity target,
      View source) {
    // The target is stored before any lookup, so it is already set if a later lookup throws.
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that uses the quoted description if
    // the id is absent under source or the view is not of the requested class.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Clickable views take two steps: a plain required lookup, then castView, so the untyped view
    // can be kept for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier click from the
    // same mechanism is still pending, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the final target parameter, so it keeps a reference to
        // the activity for as long as it stays attached to the view.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvOrderDate'", TextView.class);
    target.mIvOrderDate = Utils.findRequiredViewAsType(source, R.id.iv_order_date, "field 'mIvOrderDate'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mLlDepartment = Utils.findRequiredViewAsType(source, R.id.ll_choose_department, "field 'mLlDepartment'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_voucher_class_title = Utils.findRequiredViewAsType(source, R.id.tv_voucher_class_title, "field 'tv_voucher_class_title'", TextView.class);
    // This field reads the id tv_in_stock_type, so renaming that id in the layout changes what
    // this field shows.
    target.mTvOutStockType = Utils.findRequiredViewAsType(source, R.id.tv_in_stock_type, "field 'mTvOutStockType'", TextView.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
    target.mLlBusinessType = Utils.findRequiredViewAsType(source, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    target.mLlTotalInventoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_total_inventory_info, "field 'mLlTotalInventoryInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_relevant_order, "field 'mLlRelevantOrder' and method 'onViewClicked'");
    target.mLlRelevantOrder = Utils.castView(view, R.id.ll_relevant_order, "field 'mLlRelevantOrder'", LinearLayout.class);
    viewLlRelevantOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRelevantOrder = Utils.findRequiredViewAsType(source, R.id.tv_relevant_order, "field 'mTvRelevantOrder'", TextView.class);
    target.mLlBottomItem4Look = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item_4_look, "field 'mLlBottomItem4Look'", LinearLayout.class);
    // The three bottom buttons, the back arrow, the relevant-order row, the log row, edit and the
    // icon bound to iv_chexiao all call the same onViewClicked, which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_button1, "field 'mTvButton1' and method 'onViewClicked'");
    target.mTvButton1 = Utils.castView(view, R.id.tv_button1, "field 'mTvButton1'", TextView.class);
    viewTvButton1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button2, "field 'mTvButton2' and method 'onViewClicked'");
    target.mTvButton2 = Utils.castView(view, R.id.tv_button2, "field 'mTvButton2'", TextView.class);
    viewTvButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button3, "field 'mTvButton3' and method 'onViewClicked'");
    target.mTvButton3 = Utils.castView(view, R.id.tv_button3, "field 'mTvButton3'", TextView.class);
    viewTvButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTotalTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_tax_price, "field 'mTvTotalTaxPrice'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_log, "field 'mLlog' and method 'onViewClicked'");
    target.mLlog = Utils.castView(view, R.id.ll_log, "field 'mLlog'", LinearLayout.class);
    viewLlLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chexiao, "field 'ivCheXiao' and method 'onViewClicked'");
    target.ivCheXiao = Utils.castView(view, R.id.iv_chexiao, "field 'ivCheXiao'", ImageView.class);
    viewIvCheXiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // If this or any earlier lookup throws, the assignments and listeners already made stay in
    // place, because nothing here rolls them back.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookMaterialOutStockActivity target = this.target;
    // A second unbind() call reaches this with the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the guard above already trips if unbind() is
    // re-entered partway through.
    this.target = null;

    // Nulls every field that the constructor assigned, in the same order.
    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOrderSn = null;
    target.mTvOrderDate = null;
    target.mIvOrderDate = null;
    target.mLlDate = null;
    target.mTvOrderStatus = null;
    target.mTvDepartment = null;
    target.mLlDepartment = null;
    target.mRecyclerView = null;
    target.tv_voucher_class_title = null;
    target.mTvOutStockType = null;
    target.mTvBusinessType = null;
    target.mIvBusinessTypeArrow = null;
    target.mLlBusinessType = null;
    target.mTvRemarks = null;
    target.mTvLog = null;
    target.mLlTotalInventoryInfo = null;
    target.mLlRelevantOrder = null;
    target.mTvRelevantOrder = null;
    target.mLlBottomItem4Look = null;
    target.mTvButton1 = null;
    target.mTvButton2 = null;
    target.mTvButton3 = null;
    target.mTvTotalTaxPrice = null;
    target.mTvTotalPrice = null;
    target.mLlog = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.ivEdit = null;
    target.ivCheXiao = null;
    target.mSmartRefreshLayout = null;

    // Each listener holds the activity through its captured target, so it is removed from its view
    // before the stored reference is dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlRelevantOrder.setOnClickListener(null);
    viewLlRelevantOrder = null;
    viewTvButton1.setOnClickListener(null);
    viewTvButton1 = null;
    viewTvButton2.setOnClickListener(null);
    viewTvButton2 = null;
    viewTvButton3.setOnClickListener(null);
    viewTvButton3 = null;
    viewLlLog.setOnClickListener(null);
    viewLlLog = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvCheXiao.setOnClickListener(null);
    viewIvCheXiao = null;
  }
}
