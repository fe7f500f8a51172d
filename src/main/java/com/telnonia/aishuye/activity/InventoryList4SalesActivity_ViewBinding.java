/*
 * Connects the activity's layout views to its fields and sends taps on nine of them to one
 * `onViewClicked(View)` method, through ButterKnife's lookup helpers. Construction looks up each
 * required view in order, casts it, assigns it to the activity and, for the clickable ones,
 * installs a debounced listener while remembering the view locally. `unbind()` undoes all of it in
 * one pass and refuses a second call. The bound set matches the purchase activity's binding, with
 * `iv_vertical_line` looked up last instead of next to the list.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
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

/**
 * Valid between construction and one call of `unbind()`; after that the instance holds no
 * references and cannot be reused.
 */
public class InventoryList4SalesActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; `unbind()` reads it, then sets it to null so a repeat call can be
   * detected.
   */
  private InventoryList4SalesActivity target;

  /**
   * These nine references duplicate the clickable views held by the activity. They let `unbind()`
   * strip the listeners after the activity's own fields are already null.
   */
  private View ivBackView;

  private View ivShadowView;

  private View ivScanView;

  private View llStockClassView;

  private View llWarehouseView;

  private View llNameOrderView;

  private View llClearShopCarView;

  private View ivShopCarView;

  private View tvConfirmView;

  @UiThread
  public InventoryList4SalesActivity_ViewBinding(InventoryList4SalesActivity target) {
    // Uses the decor view of the activity's window as the search root, which requires the content
    // view to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any lookup that fails throws partway through. Fields set earlier remain assigned and the rest
   * stay null, and the caller gets no binder to undo them.
   */
  @UiThread
  public InventoryList4SalesActivity_ViewBinding(final InventoryList4SalesActivity target,
      View source) {
    this.target = target;

    // Temporary holder for each clickable view between the untyped lookup and the typed cast.
    View view;
    // Combined lookup and cast for a view without a click handler; a missing id or a
    // non-`LinearLayout` fails with the quoted field name in the message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // Cast in a separate step so the plain `View` reference survives for `ivBackView` and the
    // listener.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Debounced, so repeated taps are collapsed until the main thread re-enables clicks; two taps
    // on back in the same instant produce one `onViewClicked` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener keeps the final `target` alive for as long as the view holds it.
        // All nine listeners funnel into this one method, which must branch on `v`'s id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    ivShadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
    target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvStockClass = Utils.findRequiredViewAsType(source, R.id.tv_stock_class, "field 'mTvStockClass'", TextView.class);
    target.mIvStockClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_class_arrow, "field 'mIvStockClassArrow'", ImageView.class);
    // The whole stock class row is the click target, while its label and arrow are bound as plain
    // fields above.
    view = Utils.findRequiredView(source, R.id.ll_stock_class, "field 'mLlStockClass' and method 'onViewClicked'");
    target.mLlStockClass = Utils.castView(view, R.id.ll_stock_class, "field 'mLlStockClass'", LinearLayout.class);
    llStockClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
    target.mIvWarehouseArrow = Utils.findRequiredViewAsType(source, R.id.iv_warehouse_arrow, "field 'mIvWarehouseArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'mLlWarehouse' and method 'onViewClicked'");
    target.mLlWarehouse = Utils.castView(view, R.id.ll_warehouse, "field 'mLlWarehouse'", LinearLayout.class);
    llWarehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvNameOrder = Utils.findRequiredViewAsType(source, R.id.tv_name_order, "field 'mTvNameOrder'", TextView.class);
    target.mIvNameOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_name_order_arrow, "field 'mIvNameOrderArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_name_order, "field 'mLlNameOrder' and method 'onViewClicked'");
    target.mLlNameOrder = Utils.castView(view, R.id.ll_name_order, "field 'mLlNameOrder'", LinearLayout.class);
    llNameOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the clear shop car layout is bound here, with no child text or arrow field.
    view = Utils.findRequiredView(source, R.id.ll_clear_shop_car, "field 'mLlClearShopCar' and method 'onViewClicked'");
    target.mLlClearShopCar = Utils.castView(view, R.id.ll_clear_shop_car, "field 'mLlClearShopCar'", LinearLayout.class);
    llClearShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlShopCar = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'mLlShopCar'", LinearLayout.class);
    target.mLlScreenTitle = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreenTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerViewScreenFirst = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_first, "field 'mRecyclerViewScreenFirst'", RecyclerView.class);
    target.mRecyclerViewScreenSecond = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_second, "field 'mRecyclerViewScreenSecond'", RecyclerView.class);
    target.mRecyclerViewScreenThird = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_third, "field 'mRecyclerViewScreenThird'", RecyclerView.class);
    target.mLlScreenInventoryClass = Utils.findRequiredViewAsType(source, R.id.ll_screen_inventory_class, "field 'mLlScreenInventoryClass'", LinearLayout.class);
    target.mRecyclerViewSingleScreen = Utils.findRequiredViewAsType(source, R.id.recyclerView_single_screen, "field 'mRecyclerViewSingleScreen'", RecyclerView.class);
    target.mRecyclerViewShopCar = Utils.findRequiredViewAsType(source, R.id.recyclerView_shop_car, "field 'mRecyclerViewShopCar'", RecyclerView.class);
    // Clickable, unlike `ll_shop_car`, which is bound without a listener.
    view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar' and method 'onViewClicked'");
    target.mIvShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
    ivShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'mTvClassCount'", TextView.class);
    // Confirm is the final view with a listener; the count of stored views reaches nine here.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    // Bound after the no-permission layout instead of beside the list. Order only matters for
    // which field remains unset if an earlier lookup throws.
    target.mIvVerticalLine = Utils.findRequiredViewAsType(source, R.id.iv_vertical_line, "field 'mIvVerticalLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryList4SalesActivity target = this.target;
    // Rejects a repeat unbind, since `this.target` is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marked unbound immediately, before the field and listener cleanup, so a failure below still
    // blocks a second run.
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mIvShadow = null;
    target.mTvTitle = null;
    target.mIvScan = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;
    target.mTvStockClass = null;
    target.mIvStockClassArrow = null;
    target.mLlStockClass = null;
    target.mTvWarehouse = null;
    target.mIvWarehouseArrow = null;
    target.mLlWarehouse = null;
    target.mTvNameOrder = null;
    target.mIvNameOrderArrow = null;
    target.mLlNameOrder = null;
    target.mLlClearShopCar = null;
    target.mLlShopCar = null;
    target.mLlScreenTitle = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerViewScreenFirst = null;
    target.mRecyclerViewScreenSecond = null;
    target.mRecyclerViewScreenThird = null;
    target.mLlScreenInventoryClass = null;
    target.mRecyclerViewSingleScreen = null;
    target.mRecyclerViewShopCar = null;
    target.mIvShopCar = null;
    target.mTvGoodsCount = null;
    target.mTvMoney = null;
    target.mTvClassCount = null;
    target.mTvConfirm = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;
    // Cleared last, mirroring its place at the end of the constructor; every field assigned there
    // is nulled in this block.
    target.mIvVerticalLine = null;

    // Detaching matters because each listener captures the activity; afterwards the local
    // reference is released too.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShadowView.setOnClickListener(null);
    ivShadowView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llStockClassView.setOnClickListener(null);
    llStockClassView = null;
    llWarehouseView.setOnClickListener(null);
    llWarehouseView = null;
    llNameOrderView.setOnClickListener(null);
    llNameOrderView = null;
    llClearShopCarView.setOnClickListener(null);
    llClearShopCarView = null;
    ivShopCarView.setOnClickListener(null);
    ivShopCarView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
