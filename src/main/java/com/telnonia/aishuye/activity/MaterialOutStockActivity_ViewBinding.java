/*
 * Connects MaterialOutStockActivity to its layout by finding each of the screen's views inside a
 * source view and storing it in the activity's matching field. Six of these views also get a click
 * listener, and every listener forwards the clicked view to the activity's single onViewClicked.
 * The one-argument constructor searches the window's decor view, so the activity's content must be
 * in place first. unbind clears every stored view and detaches the six listeners, and it throws if
 * called a second time.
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

public class MaterialOutStockActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to reject a second call.
   */
  private MaterialOutStockActivity target;

  /**
   * This field and the five click-view fields below hold exactly the views that received a
   * listener, so unbind can remove those listeners and no others.
   */
  private View addClickView;

  private View backClickView;

  private View timeClickView;

  private View orderStatusClickView;

  private View shadowClickView;

  private View shadow2ClickView;

  @UiThread
  public MaterialOutStockActivity_ViewBinding(MaterialOutStockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialOutStockActivity_ViewBinding(final MaterialOutStockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another class. The quoted description appears only in that message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Clickable views are found as plain views first. They are then cast into the field, and the
    // same reference is kept and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    addClickView = view;
    // Every listener in this constructor calls onViewClicked with the clicked view, so the
    // activity must branch on its id. The debouncing base class ignores a repeated click that
    // arrives before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'mTvTotalInfo'", TextView.class);
    target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
    // The whole time row is the click target, not the text or arrow inside it. The same holds for
    // the order-status row below.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    target.mIvOrderStatusArrow = Utils.findRequiredViewAsType(source, R.id.iv_order_status_arrow, "field 'mIvOrderStatusArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_order_status, "field 'mLlOrderStatus' and method 'onViewClicked'");
    target.mLlOrderStatus = Utils.castView(view, R.id.ll_order_status, "field 'mLlOrderStatus'", LinearLayout.class);
    orderStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field mLlScreen is bound to the id ll_screen_title. The id, not the field name, decides
    // which view is found.
    target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreen'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.flTotalInfo = Utils.findRequiredViewAsType(source, R.id.fl_total_info, "field 'flTotalInfo'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Both shadow images forward their clicks to the same handler as the filter rows and the
    // toolbar icons.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    shadowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
    target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
    shadow2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRvScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'mRvScreen'", RecyclerView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local first lets its fields be reset after this.target has been
    // cleared.
    MaterialOutStockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's references means the activity stops holding these views once it is
    // unbound.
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

    // Detaching each listener drops the anonymous listener objects, which keep a reference to the
    // activity through the captured target.
    addClickView.setOnClickListener(null);
    addClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    orderStatusClickView.setOnClickListener(null);
    orderStatusClickView = null;
    shadowClickView.setOnClickListener(null);
    shadowClickView = null;
    shadow2ClickView.setOnClickListener(null);
    shadow2ClickView = null;
  }
}
