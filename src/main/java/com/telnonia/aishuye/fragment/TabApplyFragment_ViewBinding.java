/*
 * Binds the view fields of TabApplyFragment to views in the given layout by resource id, and
 * clears them again on unbind. The constructor looks up all eleven fields with
 * findRequiredViewAsType. unbind may run once; after it, the fragment's view fields are null.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 应用页面
 */
public class TabApplyFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind. A null value marks the bindings as already
     * cleared.
     */
    private TabApplyFragment target;

    @UiThread
    public TabApplyFragment_ViewBinding(TabApplyFragment target, View source) {
        this.target = target;

        // The string names the field for the error message raised when the id is missing or the
        // view has another type.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTitle4SaleAndBuy = Utils.findRequiredViewAsType(source, R.id.tv_title_4_sale_and_buy, "field 'mTvTitle4SaleAndBuy'", TextView.class);
        target.mRvSaleBuy = Utils.findRequiredViewAsType(source, R.id.rv_sale_buy, "field 'mRvSaleBuy'", RecyclerView.class);
        target.mTvTitleInventoryControl = Utils.findRequiredViewAsType(source, R.id.tv_title_inventory_control, "field 'mTvTitleInventoryControl'", TextView.class);
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'mNestedScrollView'", NestedScrollView.class);
        target.mRvInventoryControl = Utils.findRequiredViewAsType(source, R.id.rv_inventory_control, "field 'mRvInventoryControl'", RecyclerView.class);
        target.mTvTitleCrm = Utils.findRequiredViewAsType(source, R.id.tv_title_crm, "field 'mTvTitleCrm'", TextView.class);
        target.mRvCrm = Utils.findRequiredViewAsType(source, R.id.rv_crm, "field 'mRvCrm'", RecyclerView.class);
        target.mTvBaseSetting = Utils.findRequiredViewAsType(source, R.id.tv_base_setting, "field 'mTvBaseSetting'", TextView.class);
        target.mRvBaseSetting = Utils.findRequiredViewAsType(source, R.id.rv_base_setting, "field 'mRvBaseSetting'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabApplyFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fragment code that runs after this point sees null views. The broken-network handler
        // guards against this with its null check on mSmartRefreshLayout.
        target.mSmartRefreshLayout = null;
        target.mTvTitle = null;
        target.mTvTitle4SaleAndBuy = null;
        target.mRvSaleBuy = null;
        target.mTvTitleInventoryControl = null;
        target.mNestedScrollView = null;
        target.mRvInventoryControl = null;
        target.mTvTitleCrm = null;
        target.mRvCrm = null;
        target.mTvBaseSetting = null;
        target.mRvBaseSetting = null;
    }
}
