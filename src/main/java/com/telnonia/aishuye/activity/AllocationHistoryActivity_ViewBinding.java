/*
 * Connects AllocationHistoryActivity to its layout. The constructor looks up thirty-one views by
 * id and assigns each to the activity's field of the same name. It wires eight of them to the
 * single onViewClicked handler: add, back, time, order status, both shadow views, in-stock and
 * out-of-stock. The binder keeps private references to those eight views, so unbind can remove
 * their listeners after it nulls every field on the activity. Binding must follow setting the
 * content view, and unbind works only once.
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

public class AllocationHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  private AllocationHistoryActivity target;

  /**
   * One field per clickable view. Once the activity's own fields are nulled, these are the only
   * way unbind can reach the views.
   */
  private View viewIvAdd;

  private View viewIvBack;

  private View viewLlTime;

  private View viewLlOrderStatus;

  private View viewLlOutStock;

  private View viewIvShadow;

  private View viewIvShadow2;

  private View viewLlInStock;

  @UiThread
  public AllocationHistoryActivity_ViewBinding(AllocationHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllocationHistoryActivity_ViewBinding(final AllocationHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup here throws, naming the quoted field, if its id is absent from the layout or the
    // view has another type. The layout must therefore contain all thirty-one ids.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    // The untyped view from findRequiredView is kept so it can take the listener and be stored in
    // viewIvAdd. castView then checks its type before it goes into the typed field.
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    // Clicks from all eight views go into one onViewClicked, which has to tell them apart by view
    // id. The debouncing listener drops a second click that lands while the first is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The search views are bound but get no click handler here, so any listeners on them must be
    // set by the activity.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'mTvTotalInfo'", TextView.class);
    target.mIvTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_time_arrow, "field 'mIvTimeArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'mLlTime' and method 'onViewClicked'");
    target.mLlTime = Utils.castView(view, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
    viewLlTime = view;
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
    viewLlOrderStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name differs from the id: mLlScreen is bound to ll_screen_title.
    target.mLlScreen = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreen'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.flTotalInfo = Utils.findRequiredViewAsType(source, R.id.fl_total_info, "field 'flTotalInfo'", FrameLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Both shadow views also send clicks to onViewClicked, the same handler as the time,
    // order-status and stock rows.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    viewIvShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
    target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
    viewIvShadow2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvScreen = Utils.findRequiredViewAsType(source, R.id.rv_screen, "field 'mRvScreen'", RecyclerView.class);
    target.mTvInStock = Utils.findRequiredViewAsType(source, R.id.tv_in_stock, "field 'mTvInStock'", TextView.class);
    target.mIvInStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_in_stock_arrow, "field 'mIvInStockArrow'", ImageView.class);
    // In-stock is looked up before out-of-stock. Lookup order only decides which missing id is
    // reported first, since the first failure throws.
    view = Utils.findRequiredView(source, R.id.ll_in_stock, "field 'mLlInStock' and method 'onViewClicked'");
    target.mLlInStock = Utils.castView(view, R.id.ll_in_stock, "field 'mLlInStock'", LinearLayout.class);
    viewLlInStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvOutStock = Utils.findRequiredViewAsType(source, R.id.tv_out_stock, "field 'mTvOutStock'", TextView.class);
    target.mIvOutStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_out_stock_arrow, "field 'mIvOutStockArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_out_stock, "field 'mLlOutStock' and method 'onViewClicked'");
    target.mLlOutStock = Utils.castView(view, R.id.ll_out_stock, "field 'mLlOutStock'", LinearLayout.class);
    viewLlOutStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllocationHistoryActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, every bound field on the activity reads as null, so code that touches these
    // views later must not assume they are still set.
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
    target.mTvInStock = null;
    target.mIvInStockArrow = null;
    target.mLlInStock = null;
    target.mTvOutStock = null;
    target.mIvOutStockArrow = null;
    target.mLlOutStock = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Listeners are removed through the binder's own references because the activity's fields were
    // just cleared. Each anonymous listener captures target, so a listener left attached would
    // keep the activity reachable from its view.
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlOrderStatus.setOnClickListener(null);
    viewLlOrderStatus = null;
    viewIvShadow.setOnClickListener(null);
    viewIvShadow = null;
    viewIvShadow2.setOnClickListener(null);
    viewIvShadow2 = null;
    viewLlInStock.setOnClickListener(null);
    viewLlInStock = null;
    viewLlOutStock.setOnClickListener(null);
    viewLlOutStock = null;
  }
}
