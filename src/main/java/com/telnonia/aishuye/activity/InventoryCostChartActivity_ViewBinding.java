/*
 * Finds the views of the inventory cost chart screen in a root view by resource id and stores them
 * in the activity's fields. This includes the title bar, the search box, the class, warehouse,
 * quantity and cost filter headers, the list with its empty state, three filter lists plus a
 * single filter list, the totals row and two shadow overlays. Seven clickable views (back, class,
 * warehouse, both shadows, quantity, cost) all send clicks to the activity's single onViewClicked,
 * which must tell them apart by view id. unbind nulls every field and detaches those seven
 * listeners, and it may be called only once.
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

public class InventoryCostChartActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets it to null, and that null makes a second unbind call throw.
   */
  private InventoryCostChartActivity target;

  /**
   * Each of these seven View fields holds an uncast reference to a clickable view, so unbind can
   * clear its listener after the typed activity field is gone.
   */
  private View backView;

  private View classView;

  private View warehouseView;

  private View shadowView;

  private View shadow2View;

  private View quantityView;

  private View costView;

  @UiThread
  public InventoryCostChartActivity_ViewBinding(InventoryCostChartActivity target) {
    // The decor view is the search root, so this form needs the content view to be set already;
    // ids are matched anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryCostChartActivity_ViewBinding(final InventoryCostChartActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view has the
    // wrong class, with the quoted field name in the message, so one missing view stops the whole
    // binding.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // A clickable view is looked up once as a plain View, then cast into the field, stored for
    // unbind and given its listener, in that order.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that comes while another debounced click is still
    // being handled, which guards against double taps on the same or on different buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
    target.mIvLine2 = Utils.findRequiredViewAsType(source, R.id.iv_line2, "field 'mIvLine2'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvTotalMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_total_money_title, "field 'mTvTotalMoneyTitle'", TextView.class);
    // The field named for the stock class arrow is bound to the id iv_class_arrow; changing either
    // the id or the field means changing this line.
    target.mIvStockClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_class_arrow, "field 'mIvStockClassArrow'", ImageView.class);
    // Tapping the class filter header and the warehouse filter header below both go to
    // onViewClicked; only the view id passed in v tells them apart.
    view = Utils.findRequiredView(source, R.id.ll_class, "field 'mLlClass' and method 'onViewClicked'");
    target.mLlClass = Utils.castView(view, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
    classView = view;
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
    warehouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlScreenTitle = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreenTitle'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // The shadow is clickable so that taps on it reach onViewClicked like the filter headers do.
    view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
    target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
    shadowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The three screen lists and the single screen list below are only bound here; no listener is
    // set on them.
    target.mRecyclerViewScreenFirst = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_first, "field 'mRecyclerViewScreenFirst'", RecyclerView.class);
    target.mRecyclerViewScreenSecond = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_second, "field 'mRecyclerViewScreenSecond'", RecyclerView.class);
    target.mRecyclerViewScreenThird = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_third, "field 'mRecyclerViewScreenThird'", RecyclerView.class);
    target.mLlScreenInventoryClass = Utils.findRequiredViewAsType(source, R.id.ll_screen_inventory_class, "field 'mLlScreenInventoryClass'", LinearLayout.class);
    target.mRecyclerViewSingleScreen = Utils.findRequiredViewAsType(source, R.id.recyclerView_single_screen, "field 'mRecyclerViewSingleScreen'", RecyclerView.class);
    target.mRlTotalInfo = Utils.findRequiredViewAsType(source, R.id.rl_total_info, "field 'mRlTotalInfo'", RelativeLayout.class);
    target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // A second shadow with its own click routing; unbind clears its listener separately through
    // shadow2View.
    view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
    target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
    shadow2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mTvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'mTvQuantity'", TextView.class);
    target.mIvQuantityArrow = Utils.findRequiredViewAsType(source, R.id.iv_quantity_arrow, "field 'mIvQuantityArrow'", ImageView.class);
    // Quantity and cost headers follow the same find, cast, store and listen sequence as the class
    // and warehouse headers.
    view = Utils.findRequiredView(source, R.id.ll_quantity, "field 'mLlQuantity' and method 'onViewClicked'");
    target.mLlQuantity = Utils.castView(view, R.id.ll_quantity, "field 'mLlQuantity'", LinearLayout.class);
    quantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvLine3 = Utils.findRequiredViewAsType(source, R.id.iv_line3, "field 'mIvLine3'", ImageView.class);
    target.mTvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'mTvCost'", TextView.class);
    target.mIvCostArrow = Utils.findRequiredViewAsType(source, R.id.iv_cost_arrow, "field 'mIvCostArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_cost, "field 'mLlCost' and method 'onViewClicked'");
    target.mLlCost = Utils.castView(view, R.id.ll_cost, "field 'mLlCost'", LinearLayout.class);
    costView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryCostChartActivity target = this.target;
    // A second call throws, so a caller must make sure unbind runs exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a binding marks itself finished as soon
    // as unbind passes the check.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbind; a field added to the constructor needs a matching line in this list.
    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mIvLine = null;
    target.mIvLine2 = null;
    target.mTvTitle = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRlSearch = null;
    target.mTvClass = null;
    target.mTvTotalMoneyTitle = null;
    target.mIvStockClassArrow = null;
    target.mLlClass = null;
    target.mTvWarehouse = null;
    target.mIvWarehouseArrow = null;
    target.mLlWarehouse = null;
    target.mLlScreenTitle = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mIvShadow = null;
    target.mRecyclerViewScreenFirst = null;
    target.mRecyclerViewScreenSecond = null;
    target.mRecyclerViewScreenThird = null;
    target.mLlScreenInventoryClass = null;
    target.mRecyclerViewSingleScreen = null;
    target.mRlTotalInfo = null;
    target.mTvInventoryType = null;
    target.mTvTotalCount = null;
    target.mTvTotalMoney = null;
    target.mIvShadow2 = null;
    target.mLlRootView = null;
    target.mTvQuantity = null;
    target.mIvQuantityArrow = null;
    target.mLlQuantity = null;
    target.mIvLine3 = null;
    target.mTvCost = null;
    target.mIvCostArrow = null;
    target.mLlCost = null;

    // Listeners are cleared through the stored View fields, because the typed fields on target
    // were nulled above. All seven clickable views need this, or a view would keep its listener
    // and, through it, the activity.
    backView.setOnClickListener(null);
    backView = null;
    classView.setOnClickListener(null);
    classView = null;
    warehouseView.setOnClickListener(null);
    warehouseView = null;
    shadowView.setOnClickListener(null);
    shadowView = null;
    shadow2View.setOnClickListener(null);
    shadow2View = null;
    quantityView.setOnClickListener(null);
    quantityView = null;
    costView.setOnClickListener(null);
    costView = null;
  }
}
