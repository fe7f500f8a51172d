/*
 * Binds the views of the other-voucher viewing screen to fields of LookOtherVoucherActivity and
 * wires their clicks under ButterKnife's Unbinder interface. Construction finds each id under a
 * root view, casts it to the field's declared type and writes it into the activity. Eight of the
 * views get a debounced click listener that calls the activity's onViewClicked. A single unbind()
 * call later nulls those fields and strips the listeners through separately kept view references.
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
 * Keeps the target plus one extra reference for each view that received a click listener.
 */
public class LookOtherVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind(); the null check in unbind() relies on
   * it.
   */
  private LookOtherVoucherActivity target;

  /**
   * This and the following seven view fields let unbind() reach the listener-carrying views even
   * after the matching activity fields have been set to null.
   */
  private View viewIvBack;

  private View viewLlRelevantSalesList;

  private View viewTvButton1;

  private View viewTvButton2;

  private View viewTvButton3;

  private View viewLlLog;

  private View viewIvEdit;

  private View viewIvCheXiao;

  /**
   * Resolves ids against the decor view of the activity's window, so this constructor only works
   * once the activity's content has been inflated into that window.
   */
  @UiThread
  public LookOtherVoucherActivity_ViewBinding(LookOtherVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view containing the listed ids, so the bindings can be applied to a tree
   * other than the window's.
   */
  @UiThread
  public LookOtherVoucherActivity_ViewBinding(final LookOtherVoucherActivity target, View source) {
    // Stored first, so if a lookup below throws, the target is already recorded.
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes the lookup throw IllegalStateException, with
    // the quoted text naming the field involved.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // For a view that also takes a click handler, the untyped view is fetched first, cast into the
    // field and then kept in a local for the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a second click that comes before the first one's debounce has
    // been cleared, so rapid taps produce one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the final target, so the activity stays referenced from the view
        // until unbind() removes the listener.
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvOrderDate'", TextView.class);
    target.mIvOrderDate = Utils.findRequiredViewAsType(source, R.id.iv_order_date, "field 'mIvOrderDate'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    // mTvCustomer and mLlChoosePartner are bound here, where the out-stock screen binds the
    // department views instead.
    target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
    target.mLlChoosePartner = Utils.findRequiredViewAsType(source, R.id.ll_choose_partner, "field 'mLlChoosePartner'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_voucher_class_title = Utils.findRequiredViewAsType(source, R.id.tv_voucher_class_title, "field 'tv_voucher_class_title'", TextView.class);
    target.mTvOutgoingClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvOutgoingClass'", TextView.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
    target.mLlBusinessType = Utils.findRequiredViewAsType(source, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    target.mLlOutgoingClass = Utils.findRequiredViewAsType(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    // The relevant-sales-list text and its containing row are separate views; only the row, bound
    // two lines below, gets a click listener.
    target.mTvRelevantSalesList = Utils.findRequiredViewAsType(source, R.id.tv_relevant_sales_list, "field 'mTvRelevantSalesList'", TextView.class);
    target.mLlTotalInventoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_total_inventory_info, "field 'mLlTotalInventoryInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_relevant_sales_list, "field 'mLlRelevantSalesList' and method 'onViewClicked'");
    target.mLlRelevantSalesList = Utils.castView(view, R.id.ll_relevant_sales_list, "field 'mLlRelevantSalesList'", LinearLayout.class);
    viewLlRelevantSalesList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlBottomItem4Look = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item_4_look, "field 'mLlBottomItem4Look'", LinearLayout.class);
    // The three buttons, the back icon, the sales-list row, the log row, edit and the view bound
    // to iv_chexiao all share one onViewClicked handler, which receives the clicked view.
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
    // mTvProviderTitle is bound only on this screen, and it must exist in this layout or
    // construction throws.
    target.mTvProviderTitle = Utils.findRequiredViewAsType(source, R.id.tv_provider_title, "field 'mTvProviderTitle'", TextView.class);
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
    // No rollback occurs on failure: a throw at this lookup leaves every earlier field and
    // listener assigned.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookOtherVoucherActivity target = this.target;
    // Calling unbind() a second time finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means the bindings count as released even if a later step fails.
    this.target = null;

    // Clears the same set of fields the constructor assigned.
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
    target.mRecyclerView = null;
    target.tv_voucher_class_title = null;
    target.mTvOutgoingClass = null;
    target.mTvBusinessType = null;
    target.mIvBusinessTypeArrow = null;
    target.mLlBusinessType = null;
    target.mLlOutgoingClass = null;
    target.mTvRemarks = null;
    target.mTvLog = null;
    target.mTvRelevantSalesList = null;
    target.mLlTotalInventoryInfo = null;
    target.mLlRelevantSalesList = null;
    target.mLlBottomItem4Look = null;
    target.mTvButton1 = null;
    target.mTvButton2 = null;
    target.mTvButton3 = null;
    target.mTvTotalTaxPrice = null;
    target.mTvTotalPrice = null;
    target.mTvProviderTitle = null;
    target.mLlog = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.ivEdit = null;
    target.ivCheXiao = null;
    target.mSmartRefreshLayout = null;

    // The listeners are detached before the stored views are dropped, since each listener would
    // otherwise keep the activity reachable from its view.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlRelevantSalesList.setOnClickListener(null);
    viewLlRelevantSalesList = null;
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
