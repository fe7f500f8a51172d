/*
 * Looks up each required view by id under a source view, casts it to its declared type and stores
 * it in a field of an InventoryList4VoucherActivity. Nine of these views also get a click
 * listener, and every listener forwards to the activity's single onViewClicked. The binder keeps
 * its own untyped reference to each clickable view so that unbind can detach the listeners after
 * it has nulled the activity's fields. Every lookup is required, so the activity's layout must be
 * in place before construction, and unbind may run only once.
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

public class InventoryList4VoucherActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set to null by unbind, which also marks this binder
     * as spent.
     */
    private InventoryList4VoucherActivity target;

    /**
     * Untyped references to the nine clickable views, kept only so unbind can remove their
     * listeners.
     */
    private View viewIvBack;
    private View viewIvShadow;
    private View viewIvScan;
    private View viewLlStockClass;
    private View viewLlWarehouse;
    private View viewLlNameOrder;
    private View viewLlClearShopCar;
    private View viewIvShopCar;
    private View viewTvConfirm;

    @UiThread
    public InventoryList4VoucherActivity_ViewBinding(InventoryList4VoucherActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryList4VoucherActivity_ViewBinding(final InventoryList4VoucherActivity target, View source) {
        // Stored so unbind can reach the same activity later; the listeners below capture the
        // final parameter instead.
        this.target = target;

        // One reused local holds each clickable view between its lookup, its cast and its listener
        // setup.
        View view;
        // A plain typed lookup with no listener. It throws if the id is absent or the view has
        // another type, and the message names the field.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // An untyped lookup is used here so that the same instance can be cast into the field and
        // also kept for the listener. The description names both the field and the method, so a
        // missing view reports both.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        // Throws if the found view is not an ImageView; otherwise the same instance is stored in
        // mIvBack.
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept apart from the activity's field because unbind clears that field before it removes
        // the listener.
        viewIvBack = view;
        // ButterKnife's debouncing listener ignores further debounced clicks until the main thread
        // re-enables them, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view itself, so onViewClicked has to tell the nine sources
                // apart by id.
                target.onViewClicked(v);
            }
        });
        // Same lookup, cast, store and listener pattern as iv_back.
        view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
        target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        viewIvShadow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title is bound without a listener, so taps on it are not forwarded.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        viewIvScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        // The stock-class text and arrow are bound without listeners; only their ll_stock_class
        // container below is made clickable.
        target.mTvStockClass = Utils.findRequiredViewAsType(source, R.id.tv_stock_class, "field 'mTvStockClass'", TextView.class);
        target.mIvStockClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_class_arrow, "field 'mIvStockClassArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_stock_class, "field 'mLlStockClass' and method 'onViewClicked'");
        target.mLlStockClass = Utils.castView(view, R.id.ll_stock_class, "field 'mLlStockClass'", LinearLayout.class);
        viewLlStockClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The warehouse row follows the stock-class layout: text and arrow plain, ll_warehouse
        // clickable.
        target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
        target.mIvWarehouseArrow = Utils.findRequiredViewAsType(source, R.id.iv_warehouse_arrow, "field 'mIvWarehouseArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'mLlWarehouse' and method 'onViewClicked'");
        target.mLlWarehouse = Utils.castView(view, R.id.ll_warehouse, "field 'mLlWarehouse'", LinearLayout.class);
        viewLlWarehouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The name-order row follows the same plain-text, plain-arrow, clickable-container layout.
        target.mTvNameOrder = Utils.findRequiredViewAsType(source, R.id.tv_name_order, "field 'mTvNameOrder'", TextView.class);
        target.mIvNameOrderArrow = Utils.findRequiredViewAsType(source, R.id.iv_name_order_arrow, "field 'mIvNameOrderArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_name_order, "field 'mLlNameOrder' and method 'onViewClicked'");
        target.mLlNameOrder = Utils.castView(view, R.id.ll_name_order, "field 'mLlNameOrder'", LinearLayout.class);
        viewLlNameOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is a clickable container with no text or arrow fields bound alongside it.
        view = Utils.findRequiredView(source, R.id.ll_clear_shop_car, "field 'mLlClearShopCar' and method 'onViewClicked'");
        target.mLlClearShopCar = Utils.castView(view, R.id.ll_clear_shop_car, "field 'mLlClearShopCar'", LinearLayout.class);
        viewLlClearShopCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlShopCar = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'mLlShopCar'", LinearLayout.class);
        target.mLlScreenTitle = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreenTitle'", LinearLayout.class);
        // The six RecyclerViews bound from here on get no listener from this binder.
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
        // The iv_shop_car image is bound with a listener, while ll_shop_car above was bound
        // without one.
        view = Utils.findRequiredView(source, R.id.iv_shop_car, "field 'mIvShopCar' and method 'onViewClicked'");
        target.mIvShopCar = Utils.castView(view, R.id.iv_shop_car, "field 'mIvShopCar'", ImageView.class);
        viewIvShopCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvVerticalLine = Utils.findRequiredViewAsType(source, R.id.iv_vertical_line, "field 'mIvVerticalLine'", ImageView.class);
        target.mTvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'mTvGoodsCount'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvClassCount = Utils.findRequiredViewAsType(source, R.id.tv_class_count, "field 'mTvClassCount'", TextView.class);
        // mTvConfirm is the only TextView that gets a listener, and it uses the same forwarding as
        // the image buttons.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last two lookups are plain. If either is missing, construction fails after all the
        // earlier fields have already been assigned.
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because the field is nulled on the next lines, while the
        // activity's view fields still have to be cleared.
        InventoryList4VoucherActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer refers to any of the views.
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
        target.mIvVerticalLine = null;
        target.mTvGoodsCount = null;
        target.mTvMoney = null;
        target.mTvClassCount = null;
        target.mTvConfirm = null;
        target.mLlRootView = null;
        target.mLlNoPermission = null;

        // Each listener captured the activity, so removing it drops that reference. The binder's
        // own view copies are used here because the activity's fields are already null.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShadow.setOnClickListener(null);
        viewIvShadow = null;
        viewIvScan.setOnClickListener(null);
        viewIvScan = null;
        viewLlStockClass.setOnClickListener(null);
        viewLlStockClass = null;
        viewLlWarehouse.setOnClickListener(null);
        viewLlWarehouse = null;
        viewLlNameOrder.setOnClickListener(null);
        viewLlNameOrder = null;
        viewLlClearShopCar.setOnClickListener(null);
        viewLlClearShopCar = null;
        viewIvShopCar.setOnClickListener(null);
        viewIvShopCar = null;
        // After this line the binder holds no views and no activity.
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
