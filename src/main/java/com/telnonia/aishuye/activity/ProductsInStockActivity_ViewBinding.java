/*
 * Binds the stock products screen's views into a ProductsInStockActivity and sends taps on six
 * controls to its single onViewClicked: add, back, the time and order-status rows, and two shadow
 * images. The two-argument constructor does all lookups once, against a root view. Each clickable
 * view is stored both in the activity and in a private field here; the private copy exists only so
 * unbind can detach that view's listener. Apart from plain widgets, it binds two RecyclerViews, a
 * SmartRefreshLayout and a FrameLayout, and each must exist in the layout with that exact type.
 * unbind clears all of these fields and may be called only once.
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

public class ProductsInStockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; the null value is how a second unbind is detected and rejected.
   */
  private ProductsInStockActivity target;

  /**
   * The six view fields below mirror the clicked views. Without them, unbind would have no handle
   * on views whose listeners still capture the activity.
   */
  private View ivAddView;

  private View ivBackView;

  private View llTimeView;

  private View llOrderStatusView;

  private View ivShadowView;

  private View ivShadow2View;

  @UiThread
  public ProductsInStockActivity_ViewBinding(ProductsInStockActivity target) {
    // Searches from the window's decor view, so the content view must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductsInStockActivity_ViewBinding(final ProductsInStockActivity target, View source) {
    this.target = target;

    View view;
    // Any missing id or wrong view type here throws IllegalStateException at bind time, rather
    // than a NullPointerException later when the field is first used.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    // The debouncing wrapper ignores a repeat tap until clicks are re-enabled on the main thread,
    // so a double tap on add does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'mTvTotalInfo'", TextView.class);
    target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
    // The whole time row is the tap target. Its text and arrow are bound separately above as plain
    // fields with no listeners.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvOrderStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_status_arrow, "field 'mIvOrderStatusArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_status, "field 'mLlOrderStatus' and method 'onViewClicked'");
    target.mLlOrderStatus = Utils.castView(view, R.id.ll_order_status, "field 'mLlOrderStatus'", LinearLayout.class);
    llOrderStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the layout id ll_screen_title. A failed lookup therefore reports
    // both the id and the quoted field description.
    target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreen'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.flTotalInfo = Utils.findRequiredViewAsType(source, R.id.fl_total_info, "field 'flTotalInfo'", FrameLayout.class);
    // This is a third-party layout class. The typed lookup fails if the layout places a different
    // view type under this id.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Both shadow images take taps through the same handler as the buttons, and onViewClicked
    // decides the action by view id.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    ivShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
    target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
    ivShadow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'mRvScreen'", RecyclerView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductsInStockActivity target = this.target;
    // Rejecting a second call keeps it from dereferencing the listener views, which the first call
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected while the activity object lives on.
    // Code that reads these fields after unbind gets null.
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
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Detaching each listener drops the route from the view back to the activity that the
    // anonymous listener's captured target provides.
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
  }
}
