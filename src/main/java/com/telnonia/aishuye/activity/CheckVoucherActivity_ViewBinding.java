/*
 * Wires CheckVoucherActivity to its layout. The constructor looks up thirty-one views by id under
 * a root view and assigns each one to a field of the activity. Eight of those views get a click
 * listener that forwards to the activity's single onViewClicked method. unbind nulls the
 * activity's fields and removes the listeners. The eight clickable views are also held in this
 * class's own fields, because unbind clears the activity's references before it detaches the
 * listeners. Every lookup is required, so a layout missing any id fails at construction rather
 * than at first use.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CheckVoucherActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here means the bindings were already cleared.
   */
  private CheckVoucherActivity target;

  /**
   * Kept only so unbind can detach its listener. The seven View fields below exist for the same
   * reason.
   */
  private View ivAddView;

  private View ivBackView;

  private View llTimeView;

  private View llOrderStatusView;

  private View ivShadowView;

  private View ivShadow2View;

  private View llCheckStockView;

  private View llBusinessStatusView;

  /**
   * Uses the window's decor view as the root, so every listed id must exist somewhere in the
   * activity's view tree.
   */
  @UiThread
  public CheckVoucherActivity_ViewBinding(CheckVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All lookups search source and its descendants. Construction stops at the first missing id or
   * wrong view class with an IllegalStateException that names the field.
   */
  @UiThread
  public CheckVoucherActivity_ViewBinding(final CheckVoucherActivity target, View source) {
    this.target = target;

    View view;
    // Fields without listeners use findRequiredViewAsType, which finds and casts in one step.
    // Clickable views instead use findRequiredView followed by castView, so the untyped view can
    // also be saved and given a listener.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // The debouncing listener drops repeat clicks that arrive before its reset runs on the main
    // thread, so one rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clicked view is passed to onViewClicked. This lets that single method receive clicks
    // from all eight clickable views, each identified by its own view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'mTvTotalInfo'", TextView.class);
    target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
    // The whole time row is clickable as one LinearLayout. Its text and arrow children above are
    // bound without listeners.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvOrderStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_status_arrow, "field 'mIvOrderStatusArrow'", ImageView.class);
    // The order status row follows the same pattern: the container takes the click, and its text
    // and arrow are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.ll_order_status, "field 'mLlOrderStatus' and method 'onViewClicked'");
    target.mLlOrderStatus = Utils.castView(view, R.id.ll_order_status, "field 'mLlOrderStatus'", LinearLayout.class);
    llOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field mLlScreen is bound to id ll_screen_title, so the field name and the id differ. A
    // rename on either side must keep this pairing.
    target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreen'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.flTotalInfo = Utils.findRequiredViewAsType(source, R.id.fl_total_info, "field 'flTotalInfo'", FrameLayout.class);
    // The cast fails at construction if the layout declares a different class for this id.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Both shadow images are clickable and forward to onViewClicked, just like the rows.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    ivShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
    target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
    ivShadow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'mRvScreen'", RecyclerView.class);
    target.mTvCheckStock = Utils.findRequiredViewAsType(source, R.id.tv_check_stock, "field 'mTvCheckStock'", TextView.class);
    target.mIvCheckStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_check_stock_arrow, "field 'mIvCheckStockArrow'", ImageView.class);
    // The check stock row takes the click as a whole, while its text and arrow are bound as plain
    // fields.
    view = Utils.findRequiredView(source, R.id.ll_check_stock, "field 'mLlCheckStock' and method 'onViewClicked'");
    target.mLlCheckStock = Utils.castView(view, R.id.ll_check_stock, "field 'mLlCheckStock'", LinearLayout.class);
    llCheckStockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBusinessStatus = Utils.findRequiredViewAsType(source, R.id.tv_business_status, "field 'mTvBusinessStatus'", TextView.class);
    target.mIvBusinessStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_status_arrow, "field 'mIvBusinessStatusArrow'", ImageView.class);
    // The business status row is the last clickable view. It follows the row pattern and is saved
    // for unbind.
    view = Utils.findRequiredView(source, R.id.ll_business_status, "field 'mLlBusinessStatus' and method 'onViewClicked'");
    target.mLlBusinessStatus = Utils.castView(view, R.id.ll_business_status, "field 'mLlBusinessStatus'", LinearLayout.class);
    llBusinessStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local first, so this.target can be cleared before the fields are
    // nulled. A second call finds null and throws.
    CheckVoucherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all thirty-one activity fields assigned in the constructor, dropping the activity's
    // references to views from this layout.
    target.mLlStatusBar = null;
    target.mIvAdd = null;
    target.mIvBack = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvTotalInfo = null;
    target.mIvTimeArrow = null;
    target.mLlTime = null;
    target.mTvOrderStatus = null;
    target.mIvOrderStatusArrow = null;
    target.mLlOrderStatus = null;
    target.mLlScreen = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.flTotalInfo = null;
    target.mSmartRefreshLayout = null;
    target.mIvShadow = null;
    target.mIvShadow2 = null;
    target.mRvScreen = null;
    target.mTvCheckStock = null;
    target.mIvCheckStockArrow = null;
    target.mLlCheckStock = null;
    target.mTvBusinessStatus = null;
    target.mIvBusinessStatusArrow = null;
    target.mLlBusinessStatus = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Removing the listeners also releases the anonymous listener objects. Each of them holds a
    // reference to the target activity.
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llOrderStatusView.setOnClickListener(null);
    llOrderStatusView = null;
    ivShadowView.setOnClickListener(null);
    ivShadowView = null;
    ivShadow2View.setOnClickListener(null);
    ivShadow2View = null;
    llCheckStockView.setOnClickListener(null);
    llCheckStockView = null;
    llBusinessStatusView.setOnClickListener(null);
    llBusinessStatusView = null;
  }
}
