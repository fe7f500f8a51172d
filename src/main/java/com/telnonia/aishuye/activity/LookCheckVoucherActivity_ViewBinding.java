/*
 * Finds the views of LookCheckVoucherActivity's layout, assigns them to the activity's fields, and
 * routes nine clickable views to its onViewClicked method. The constructor resolves each id under
 * a source view, checks its widget type and stores the result, keeping each clickable view in a
 * private field as well. unbind clears the activity's fields first, then removes the listeners
 * through those private references. It may be called once per binding object.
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

public class LookCheckVoucherActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; becomes null in unbind, which is how a repeated unbind is detected.
   */
  private LookCheckVoucherActivity target;

  /**
   * Kept beside target.mIvBack so the listener can be removed after the activity's field is
   * cleared; each view* field below serves the same purpose for its own view.
   */
  private View viewIvBack;

  private View viewTvButton1;

  private View viewTvButton2;

  private View viewTvButton3;

  private View viewLlLog;

  /**
   * The two related-document rows are clickable in addition to the buttons, giving nine listeners
   * in total to remove in unbind.
   */
  private View viewLlRelevantOtherIn;

  private View viewLlRelevantOtherOut;

  private View viewIvEdit;

  private View viewIvCheXiao;

  /**
   * Uses the window's decor view as the search root, which requires setContentView to have run and
   * the UI thread.
   */
  @UiThread
  public LookCheckVoucherActivity_ViewBinding(LookCheckVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong widget type throws during construction, with the quoted description
   * naming the field; for example, R.id.ll_checked_stock inflated as a non-LinearLayout fails on
   * field 'mLlCheckedStock'. Earlier assignments on target stay in place when a later lookup
   * throws.
   */
  @UiThread
  public LookCheckVoucherActivity_ViewBinding(final LookCheckVoucherActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Found as a plain View first so the same reference can be cast into mIvBack and kept in
    // viewIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Clicks repeated before the main thread re-enables input are dropped by the debouncing
    // listener; accepted ones reach onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
    // The id tv_date fills mTvOrderDate, so the field and id names do not match here.
    target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvOrderDate'", TextView.class);
    target.mIvOrderDate = Utils.findRequiredViewAsType(source, R.id.iv_order_date, "field 'mIvOrderDate'", ImageView.class);
    target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Stock section differs from the allocation screen: one checked-stock row instead of out and
    // in stock rows.
    target.mLlCheckedStock = Utils.findRequiredViewAsType(source, R.id.ll_checked_stock, "field 'mLlCheckedStock'", LinearLayout.class);
    target.mTvCheckedStock = Utils.findRequiredViewAsType(source, R.id.tv_checked_stock, "field 'mTvCheckedStock'", TextView.class);
    target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
    target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
    target.mLlTotalInventoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_total_inventory_info, "field 'mLlTotalInventoryInfo'", LinearLayout.class);
    target.mLlBottomItem4Look = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item_4_look, "field 'mLlBottomItem4Look'", LinearLayout.class);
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
    // Totals here are a count and a price, bound without listeners.
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    // The ll_log row, stored as mLlog, is the click target, while tv_log above is only bound for
    // display.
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
    // The text view is bound alone without a listener; clicks land on its enclosing row bound
    // next.
    target.mTvRelevantOtherIn = Utils.findRequiredViewAsType(source, R.id.tv_relevant_other_in, "field 'mTvRelevantOtherIn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_relevant_other_in, "field 'mLlRelevantOtherIn' and method 'onViewClicked'");
    target.mLlRelevantOtherIn = Utils.castView(view, R.id.ll_relevant_other_in, "field 'mLlRelevantOtherIn'", LinearLayout.class);
    viewLlRelevantOtherIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvRelevantOtherOut = Utils.findRequiredViewAsType(source, R.id.tv_relevant_other_out, "field 'mTvRelevantOtherOut'", TextView.class);
    // Same pattern as the in row: text bound plainly, row cast from the found View and given the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.ll_relevant_other_out, "field 'mLlRelevantOtherOut' and method 'onViewClicked'");
    target.mLlRelevantOtherOut = Utils.castView(view, R.id.ll_relevant_other_out, "field 'mLlRelevantOtherOut'", LinearLayout.class);
    viewLlRelevantOtherOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // No listener is attached to the refresh layout here; the activity must set its own callbacks.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Takes target into a local and nulls the field before clearing, so a second call throws
   * IllegalStateException and does nothing else.
   */
  @Override
  @CallSuper
  public void unbind() {
    LookCheckVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, including both related-document text views
    // and rows, so the activity holds no views afterward.
    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOrderSn = null;
    target.mTvOrderDate = null;
    target.mIvOrderDate = null;
    target.mLlDate = null;
    target.mTvOrderStatus = null;
    target.mRecyclerView = null;
    target.mLlCheckedStock = null;
    target.mTvCheckedStock = null;
    target.mTvRemarks = null;
    target.mTvLog = null;
    target.mLlTotalInventoryInfo = null;
    target.mLlBottomItem4Look = null;
    target.mTvButton1 = null;
    target.mTvButton2 = null;
    target.mTvButton3 = null;
    target.mTvTotalCount = null;
    target.mTvTotalPrice = null;
    target.mLlog = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    target.mTvRelevantOtherIn = null;
    target.mLlRelevantOtherIn = null;
    target.mTvRelevantOtherOut = null;
    target.mLlRelevantOtherOut = null;
    target.ivEdit = null;
    target.ivCheXiao = null;
    target.mSmartRefreshLayout = null;

    // Done after the fields are cleared, through the saved references, because the activity's own
    // fields are already null. Each removed listener had captured the activity, so the views stop
    // reaching it. All nine references are non-null when the constructor finished.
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
    // The two related-document rows are detached like the other clickable views; adding a
    // clickable view to the constructor needs a matching pair of lines here.
    viewLlRelevantOtherIn.setOnClickListener(null);
    viewLlRelevantOtherIn = null;
    viewLlRelevantOtherOut.setOnClickListener(null);
    viewLlRelevantOtherOut = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvCheXiao.setOnClickListener(null);
    viewIvCheXiao = null;
  }
}
