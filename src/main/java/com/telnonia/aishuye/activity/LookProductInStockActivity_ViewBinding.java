/*
 * Connects a LookProductInStockActivity to the widgets of its inflated layout and later releases
 * them. The constructor finds each widget by resource id, stores it in a field of the activity,
 * and attaches a click listener to eight of them, each forwarding to the activity's onViewClicked.
 * Lookups use the required-view helpers, so a missing id or a widget of the wrong class fails
 * during construction with an exception that names the field. The clickable widgets are also kept
 * in this object's own fields because unbind needs them to detach the listeners after it has
 * cleared the activity's fields. Construct it after the layout is set, and call unbind at most
 * once afterwards.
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
 * Implements Unbinder so the owner can release every bound view through one unbind call without
 * knowing which widgets were bound.
 */
public class LookProductInStockActivity_ViewBinding implements Unbinder {
  /**
   * The only link to the bound activity; unbind sets it to null, which marks the binding as spent
   * and makes any later unbind call fail.
   */
  private LookProductInStockActivity target;

  /**
   * These eight fields each hold a clickable widget found in the constructor; only unbind reads
   * them, to remove the listener before dropping the reference.
   */
  private View viewBack;

  private View viewRelevantOrder;

  private View viewButton1;

  private View viewButton2;

  private View viewButton3;

  private View viewLog;

  private View viewEdit;

  private View viewCheXiao;

  /**
   * Searches the window's decor view, which holds the content only once the layout has been set,
   * so calling this earlier makes the first required lookup throw.
   */
  @UiThread
  public LookProductInStockActivity_ViewBinding(LookProductInStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains all of these ids. target is final because the anonymous
   * listeners capture it, so every listener keeps the activity reachable until unbind detaches it.
   */
  @UiThread
  public LookProductInStockActivity_ViewBinding(final LookProductInStockActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the widget is
    // not of the given class, and the quoted text names the field in the message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Clickable widgets take two steps: find the plain View, then cast it, so the same object can
    // fill the typed field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener lets one click through and ignores the rest until a reset posted to
    // the main thread runs, so a fast double tap reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Each listener passes on the view that was clicked, so the single activity handler can
        // tell the eight widgets apart by what it receives.
        target.onViewClicked(clicked);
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
    target.mTvInStockType = Utils.findRequiredViewAsType(source, R.id.tv_in_stock_type, "field 'mTvInStockType'", TextView.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
    target.mLlBusinessType = Utils.findRequiredViewAsType(source, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    target.mLlTotalInventoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_total_inventory_info, "field 'mLlTotalInventoryInfo'", LinearLayout.class);
    // The related-order row is the clickable part; the text view beside it is bound on the next
    // line without a listener.
    view = Utils.findRequiredView(source, R.id.ll_relevant_order, "field 'mLlRelevantOrder' and method 'onViewClicked'");
    target.mLlRelevantOrder = Utils.castView(view, R.id.ll_relevant_order, "field 'mLlRelevantOrder'", LinearLayout.class);
    viewRelevantOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvRelevantOrder = Utils.findRequiredViewAsType(source, R.id.tv_relevant_order, "field 'mTvRelevantOrder'", TextView.class);
    target.mLlBottomItem4Look = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item_4_look, "field 'mLlBottomItem4Look'", LinearLayout.class);
    // The three bottom buttons share the one handler, and the action each performs is decided
    // there, not here.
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
    view = Utils.findRequiredView(source, R.id.ll_log, "field 'mLlog' and method 'onViewClicked'");
    target.mLlog = Utils.castView(view, R.id.ll_log, "field 'mLlog'", LinearLayout.class);
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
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
    // Each lookup throws on failure, so an exception partway through leaves the earlier activity
    // fields set and the later ones untouched.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookProductInStockActivity target = this.target;
    // The first call sets target to null, so a second call throws here; call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mTvInStockType = null;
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

    // Each anonymous listener captured the activity, so removing it breaks the link from the view
    // back to the activity; then this object's own reference is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRelevantOrder.setOnClickListener(null);
    viewRelevantOrder = null;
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
