/*
 * Connects the fields of CurrentAndEarlyWarningInventoryActivity to the views of its layout, sends
 * clicks on six of those views to the activity's onViewClicked, and undoes all of this in unbind.
 * The two-argument constructor looks up each view by resource id under a given root, casts it to
 * the field's type and stores it on the target. The one-argument form uses the window's decor view
 * as that root. The six clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has cleared the target's fields. A binding must be constructed
 * before unbind is called, and unbind works only once per instance.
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

public class CurrentAndEarlyWarningInventoryActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind treats null here as a sign that the
     * bindings were already cleared and refuses to run again.
     */
    private CurrentAndEarlyWarningInventoryActivity target;

    /**
     * These hold the six views that get click listeners. They are kept here because unbind nulls
     * the activity's matching fields before it removes the listeners.
     */
    private View viewIvBack;
    private View viewLlClass;
    private View viewLlQuantity;
    private View viewLlWarehouse;
    private View viewIvShadow;
    private View viewIvShadow2;

    @UiThread
    public CurrentAndEarlyWarningInventoryActivity_ViewBinding(CurrentAndEarlyWarningInventoryActivity target) {
        // Searches from the window's decor view, so every id below must already be in the
        // activity's content when this runs. A required view that is missing makes ButterKnife
        // throw IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrentAndEarlyWarningInventoryActivity_ViewBinding(final CurrentAndEarlyWarningInventoryActivity target, View source) {
        // Stored first so that unbind can tell a live binding from a cleared one.
        this.target = target;

        // Reused for each clickable view. It holds the uncast view found by id until that view is
        // cast into its field, saved in the matching view field and given a listener.
        View view;
        // findRequiredViewAsType looks the id up under source and casts the result. The quoted
        // text names the field in the exception thrown when the id is missing or the view has a
        // different type.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // Clickable views are found in two steps, find and then cast, so the same view object can
        // be saved for unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being debounced, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                // Passes the clicked view, so the activity can tell the six click sources apart by
                // id.
                target.onViewClicked(clickView);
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
        // The id iv_class_arrow is bound to a field named mIvStockClassArrow. Ids and field names
        // do not always match here, so search by id when changing the layout.
        target.mIvStockClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_class_arrow, "field 'mIvStockClassArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_class, "field 'mLlClass' and method 'onViewClicked'");
        target.mLlClass = Utils.castView(view, R.id.ll_class, "field 'mLlClass'", LinearLayout.class);
        viewLlClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // The id ll_quantity is bound to mLlEarlyWarning, while its saved reference,
        // viewLlQuantity, is named after the id.
        view = Utils.findRequiredView(source, R.id.ll_quantity, "field 'mLlEarlyWarning' and method 'onViewClicked'");
        target.mLlEarlyWarning = Utils.castView(view, R.id.ll_quantity, "field 'mLlEarlyWarning'", LinearLayout.class);
        viewLlQuantity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mTvEarlyWarning = Utils.findRequiredViewAsType(source, R.id.tv_early_warning, "field 'mTvEarlyWarning'", TextView.class);
        target.mIvEarlyWarningArrow = Utils.findRequiredViewAsType(source, R.id.iv_early_warning_arrow, "field 'mIvEarlyWarningArrow'", ImageView.class);
        target.mTvWarehouse = Utils.findRequiredViewAsType(source, R.id.tv_warehouse, "field 'mTvWarehouse'", TextView.class);
        target.mIvWarehouseArrow = Utils.findRequiredViewAsType(source, R.id.iv_warehouse_arrow, "field 'mIvWarehouseArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_warehouse, "field 'mLlWarehouse' and method 'onViewClicked'");
        target.mLlWarehouse = Utils.castView(view, R.id.ll_warehouse, "field 'mLlWarehouse'", LinearLayout.class);
        viewLlWarehouse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mLlScreenTitle = Utils.findRequiredViewAsType(source, R.id.ll_screen_title, "field 'mLlScreenTitle'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        // The views iv_shadow and iv_shadow2 are clickable too, and they report to the same
        // onViewClicked as the header controls.
        view = Utils.findRequiredView(source, R.id.iv_shadow, "field 'mIvShadow' and method 'onViewClicked'");
        target.mIvShadow = Utils.castView(view, R.id.iv_shadow, "field 'mIvShadow'", ImageView.class);
        viewIvShadow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mRecyclerViewScreenFirst = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_first, "field 'mRecyclerViewScreenFirst'", RecyclerView.class);
        target.mRecyclerViewScreenSecond = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_second, "field 'mRecyclerViewScreenSecond'", RecyclerView.class);
        target.mRecyclerViewScreenThird = Utils.findRequiredViewAsType(source, R.id.recyclerView_screen_third, "field 'mRecyclerViewScreenThird'", RecyclerView.class);
        target.mLlScreenInventoryClass = Utils.findRequiredViewAsType(source, R.id.ll_screen_inventory_class, "field 'mLlScreenInventoryClass'", LinearLayout.class);
        target.mRecyclerViewSingleScreen = Utils.findRequiredViewAsType(source, R.id.recyclerView_single_screen, "field 'mRecyclerViewSingleScreen'", RecyclerView.class);
        target.mRlTotalInfo = Utils.findRequiredViewAsType(source, R.id.rl_total_info, "field 'mRlTotalInfo'", RelativeLayout.class);
        target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shadow2, "field 'mIvShadow2' and method 'onViewClicked'");
        target.mIvShadow2 = Utils.castView(view, R.id.iv_shadow2, "field 'mIvShadow2'", ImageView.class);
        viewIvShadow2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so the clearing below still reaches the
        // activity.
        CurrentAndEarlyWarningInventoryActivity target = this.target;
        // A second call to unbind fails here before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the clearing work, so this object no longer keeps the activity reachable.
        this.target = null;

        // Every bound field is reset, so the activity holds no view after unbind. Activity code
        // that runs later must check these fields for null.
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
        target.mLlEarlyWarning = null;
        target.mTvEarlyWarning = null;
        target.mIvEarlyWarningArrow = null;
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

        // Listeners are detached through the saved references because the activity's fields are
        // already null. This releases the anonymous listeners, and each of them holds the target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlClass.setOnClickListener(null);
        viewLlClass = null;
        viewLlQuantity.setOnClickListener(null);
        viewLlQuantity = null;
        viewLlWarehouse.setOnClickListener(null);
        viewLlWarehouse = null;
        viewIvShadow.setOnClickListener(null);
        viewIvShadow = null;
        viewIvShadow2.setOnClickListener(null);
        viewIvShadow2 = null;
    }
}
