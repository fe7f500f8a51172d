/*
 * Finds the views of LookAllocationOrderActivity's layout, assigns them to the activity's fields,
 * and wires seven clickable views to its onViewClicked method. The constructor looks up each id
 * under a source view and checks its widget type before assigning the field, so the activity can
 * use these fields only after construction returns. Seven private View fields keep the clickable
 * views so unbind can detach their listeners after the activity's fields are cleared. unbind
 * reverses both steps and works only once.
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

public class LookAllocationOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null and uses that null as the sign that
   * bindings were already cleared.
   */
  private LookAllocationOrderActivity target;

  /**
   * Holds the back icon apart from target.mIvBack so unbind can still reach it to remove its
   * listener after the activity field is nulled; the other view* fields below do the same for
   * their views.
   */
  private View viewIvBack;

  private View viewTvButton1;

  private View viewTvButton2;

  private View viewTvButton3;

  private View viewLlLog;

  private View viewIvEdit;

  private View viewIvCheXiao;

  /**
   * Searches the whole window decor view, so the activity's content view must already be set and
   * the call must be on the UI thread.
   */
  @UiThread
  public LookAllocationOrderActivity_ViewBinding(LookAllocationOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the widget has the wrong type; for
   * example, a layout without R.id.tv_date fails with a message naming field 'mTvOrderDate'.
   * Fields are assigned in order, so a failure leaves the earlier fields set and the later ones
   * untouched.
   */
  @UiThread
  public LookAllocationOrderActivity_ViewBinding(final LookAllocationOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Clickable views are found as plain View and cast in a second step, so one reference serves
    // both the typed field and the listener bookkeeping.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // clicks, then passes the clicked view to the single onViewClicked method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    // The layout id tv_date, not a tv_order_date id, fills mTvOrderDate; renaming either side
    // means changing this line.
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvOrderDate'", TextView.class);
    target.mIvOrderDate = Utils.findRequiredViewAsType(source, R.id.iv_order_date, "field 'mIvOrderDate'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlOutStock = Utils.findRequiredViewAsType(source, R.id.ll_out_stock, "field 'mLlOutStock'", LinearLayout.class);
    target.mTvOutStock = Utils.findRequiredViewAsType(source, R.id.tv_out_stock, "field 'mTvOutStock'", TextView.class);
    target.mLlInStock = Utils.findRequiredViewAsType(source, R.id.ll_in_stock, "field 'mLlInStock'", LinearLayout.class);
    target.mTvInStock = Utils.findRequiredViewAsType(source, R.id.tv_in_stock, "field 'mTvInStock'", TextView.class);
    target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
    target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
    target.mLlBusinessType = Utils.findRequiredViewAsType(source, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    target.mLlTotalInventoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_total_inventory_info, "field 'mLlTotalInventoryInfo'", LinearLayout.class);
    target.mLlBottomItem4Look = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item_4_look, "field 'mLlBottomItem4Look'", LinearLayout.class);
    // The three bottom buttons share onViewClicked with the back icon; only the View argument
    // tells them apart.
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
    // The id ll_log fills the field mLlog, and the whole row rather than tv_log receives clicks.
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
    // Only bound, with no listener attached here, so any refresh callbacks must be set by the
    // activity.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Reads target before nulling it, so a second call finds null and throws IllegalStateException
   * instead of running the clearing again.
   */
  @Override
  @CallSuper
  public void unbind() {
    LookAllocationOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set so the activity stops holding its views; code that
    // reads these fields after unbinding gets null.
    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOrderSn = null;
    target.mTvOrderDate = null;
    target.mIvOrderDate = null;
    target.mLlDate = null;
    target.mTvOrderStatus = null;
    target.mRecyclerView = null;
    target.mLlOutStock = null;
    target.mTvOutStock = null;
    target.mLlInStock = null;
    target.mTvInStock = null;
    target.mTvBusinessType = null;
    target.mIvBusinessTypeArrow = null;
    target.mLlBusinessType = null;
    target.mTvRemarks = null;
    target.mTvLog = null;
    target.mLlTotalInventoryInfo = null;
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

    // Listeners go last because each anonymous listener captures the activity; removing them means
    // the views no longer reach it. These fields are non-null here, since the constructor either
    // assigned all seven or threw.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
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
