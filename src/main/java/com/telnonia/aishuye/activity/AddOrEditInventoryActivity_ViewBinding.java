/*
 * Connects AddOrEditInventoryActivity to its layout by looking up each required view by resource
 * id, storing it in the activity's fields, and sending clicks on selected views to the activity's
 * onViewClicked method. The constructor does all lookups and listener setup in one pass, and
 * unbind reverses it. The binding object and the activity share state through the activity's view
 * fields, which stay valid only between construction and unbind. Construct it after the content
 * view is set, and call unbind at most once.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

/**
 * Fills the target's view fields on creation and clears them in unbind, so the activity does not
 * keep views of a discarded layout.
 */
public class AddOrEditInventoryActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first thing in unbind; a null value marks the bindings as
     * already released.
     */
    private AddOrEditInventoryActivity target;

    /**
     * Keeps each view that received a click listener, so unbind can remove the listener even after
     * the matching activity field is nulled.
     */
    private View rlBackView;
    private View ivPicView;
    private View llInventoryClassView;
    private View ivScanView;
    private View llMeasureModeView;
    private View llMeasureUnitView;
    private View ivNumberControlView;
    private View ivInvalidControlView;
    private View tvSaveView;
    private View llMeasureGroupUnitView;
    private View llReportHelpUnitView;
    private View llBuyCommonUnitView;
    private View llSaleCommonUnitView;
    private View llStockCommonUnitView;

    /**
     * Binds against the window's decor view, so every id below must be in the activity's current
     * content view, which must be set before this runs.
     */
    @UiThread
    public AddOrEditInventoryActivity_ViewBinding(AddOrEditInventoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Uses source as the root for every lookup; a missing id or a view of the wrong class stops
     * binding with an exception that names the field.
     */
    @UiThread
    public AddOrEditInventoryActivity_ViewBinding(final AddOrEditInventoryActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw view between the required lookup, the
        // cast into the activity field, and listener setup.
        View view;
        // The description string appears only in the error message when rl_back is missing, which
        // makes a broken layout easy to trace to this field and handler.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
        // The cast is checked against RelativeLayout, so changing the layout's element type
        // without changing the field fails here instead of later at use.
        target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
        // Stored separately from target.mRlBack because unbind nulls the activity field before it
        // detaches listeners.
        rlBackView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables, so a
        // quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view, so one handler on the activity serves every clickable
                // view bound here.
                target.onViewClicked(v);
            }
        });
        // Title text only; no listener is attached, so a plain typed lookup is enough and no extra
        // reference is kept for unbind.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
        target.mIvPic = Utils.castView(view, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        ivPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text inputs for code and name are bound for reading and writing only; input changes
        // are not watched from here.
        target.mEtInventoryCode = Utils.findRequiredViewAsType(source, R.id.et_inventory_code, "field 'mEtInventoryCode'", EditText.class);
        target.mEtInventoryName = Utils.findRequiredViewAsType(source, R.id.et_inventory_name, "field 'mEtInventoryName'", EditText.class);
        target.mTvInventoryClass = Utils.findRequiredViewAsType(source, R.id.tv_inventory_class, "field 'mTvInventoryClass'", TextView.class);
        // The whole class row is clickable, not only its label, while mTvInventoryClass above
        // shows the chosen value.
        view = Utils.findRequiredView(source, R.id.ll_inventory_class, "field 'mLlInventoryClass' and method 'onViewClicked'");
        target.mLlInventoryClass = Utils.castView(view, R.id.ll_inventory_class, "field 'mLlInventoryClass'", LinearLayout.class);
        llInventoryClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtSpecificationType = Utils.findRequiredViewAsType(source, R.id.et_specification_type, "field 'mEtSpecificationType'", EditText.class);
        target.mEtBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'mEtBrand'", EditText.class);
        // The scan text field and the scan icon below are bound separately: typing in the field
        // triggers nothing here, and only a tap on the icon reaches onViewClicked.
        target.mEtScan = Utils.findRequiredViewAsType(source, R.id.et_scan, "field 'mEtScan'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        ivScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Tax rate is a free text input; nothing here limits it to numbers or a range.
        target.mEtTaxRate = Utils.findRequiredViewAsType(source, R.id.et_tax_rate, "field 'mEtTaxRate'", EditText.class);
        target.mTvMeasureMode = Utils.findRequiredViewAsType(source, R.id.tv_measure_mode, "field 'mTvMeasureMode'", TextView.class);
        // Measure mode and measure unit each pair a value TextView with a clickable row, as the
        // inventory class does.
        view = Utils.findRequiredView(source, R.id.ll_measure_mode, "field 'mLlMeasureMode' and method 'onViewClicked'");
        target.mLlMeasureMode = Utils.castView(view, R.id.ll_measure_mode, "field 'mLlMeasureMode'", LinearLayout.class);
        llMeasureModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvMeasureUnit = Utils.findRequiredViewAsType(source, R.id.tv_measure_unit, "field 'mTvMeasureUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_measure_unit, "field 'mLlMeasureUnit' and method 'onViewClicked'");
        target.mLlMeasureUnit = Utils.castView(view, R.id.ll_measure_unit, "field 'mLlMeasureUnit'", LinearLayout.class);
        llMeasureUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The maximum, minimum and safe inventory inputs are bound with no cross-check; any
        // ordering between their values is left to the activity.
        target.mEtMaxInventory = Utils.findRequiredViewAsType(source, R.id.et_max_inventory, "field 'mEtMaxInventory'", EditText.class);
        target.mEtMinInventory = Utils.findRequiredViewAsType(source, R.id.et_min_inventory, "field 'mEtMinInventory'", EditText.class);
        target.mEtSafeInventory = Utils.findRequiredViewAsType(source, R.id.et_safe_inventory, "field 'mEtSafeInventory'", EditText.class);
        // The number control and invalid control icons are clickable images, so their on or off
        // state is handled in the activity's click handler.
        view = Utils.findRequiredView(source, R.id.iv_number_control, "field 'mIvNumberControl' and method 'onViewClicked'");
        target.mIvNumberControl = Utils.castView(view, R.id.iv_number_control, "field 'mIvNumberControl'", ImageView.class);
        ivNumberControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_invalid_control, "field 'mIvInvalidControl' and method 'onViewClicked'");
        target.mIvInvalidControl = Utils.castView(view, R.id.iv_invalid_control, "field 'mIvInvalidControl'", ImageView.class);
        ivInvalidControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtInventoryDes = Utils.findRequiredViewAsType(source, R.id.et_inventory_des, "field 'mEtInventoryDes'", EditText.class);
        // The save action goes through the same shared handler as every other click, so it is
        // debounced against repeated taps in the same way.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The group unit, report help unit, and buy, sale and stock common unit rows follow the
        // same pattern: a value TextView plus a clickable container row.
        target.mTvMeasureGroupUnit = Utils.findRequiredViewAsType(source, R.id.tv_measure_group_unit, "field 'mTvMeasureGroupUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_measure_group_unit, "field 'mLlMeasureGroupUnit' and method 'onViewClicked'");
        target.mLlMeasureGroupUnit = Utils.castView(view, R.id.ll_measure_group_unit, "field 'mLlMeasureGroupUnit'", LinearLayout.class);
        llMeasureGroupUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvReportHelpUnit = Utils.findRequiredViewAsType(source, R.id.tv_report_help_unit, "field 'mTvReportHelpUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_report_help_unit, "field 'mLlReportHelpUnit' and method 'onViewClicked'");
        target.mLlReportHelpUnit = Utils.castView(view, R.id.ll_report_help_unit, "field 'mLlReportHelpUnit'", LinearLayout.class);
        llReportHelpUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBuyCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_buy_common_unit, "field 'mTvBuyCommonUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_buy_common_unit, "field 'mLlBuyCommonUnit' and method 'onViewClicked'");
        target.mLlBuyCommonUnit = Utils.castView(view, R.id.ll_buy_common_unit, "field 'mLlBuyCommonUnit'", LinearLayout.class);
        llBuyCommonUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvSaleCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_sale_common_unit, "field 'mTvSaleCommonUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sale_common_unit, "field 'mLlSaleCommonUnit' and method 'onViewClicked'");
        target.mLlSaleCommonUnit = Utils.castView(view, R.id.ll_sale_common_unit, "field 'mLlSaleCommonUnit'", LinearLayout.class);
        llSaleCommonUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvStockCommonUnit = Utils.findRequiredViewAsType(source, R.id.tv_stock_common_unit, "field 'mTvStockCommonUnit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_stock_common_unit, "field 'mLlStockCommonUnit' and method 'onViewClicked'");
        target.mLlStockCommonUnit = Utils.castView(view, R.id.ll_stock_common_unit, "field 'mLlStockCommonUnit'", LinearLayout.class);
        llStockCommonUnitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container for multi-unit rows gets no listener; the activity can show or hide it as
        // a whole.
        target.mLlMultiMetering = Utils.findRequiredViewAsType(source, R.id.ll_multi_metering, "field 'mLlMultiMetering'", LinearLayout.class);
        // mLlRootView and mLlNoPermission are bound as plain containers, so the activity can
        // switch between the form and a no-permission view.
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
    }

    /**
     * Releases all references taken by the constructor. It must be called at most once and only
     * after a successful construction, or it throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the guard and all field clearing work on one reference while the
        // field is set to null.
        AddOrEditInventoryActivity target = this.target;
        // A second call finds target already null and throws instead of silently repeating the
        // teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so if an exception happens later in this method a retry is
        // still seen as a repeat call.
        this.target = null;

        // Nulls every view field the constructor set, including the ones with no listener, so the
        // activity holds no views once it is unbound.
        target.mRlBack = null;
        target.mTvTitle = null;
        target.mIvPic = null;
        target.mEtInventoryCode = null;
        target.mEtInventoryName = null;
        target.mTvInventoryClass = null;
        target.mLlInventoryClass = null;
        target.mEtSpecificationType = null;
        target.mEtBrand = null;
        target.mEtScan = null;
        target.mIvScan = null;
        target.mEtTaxRate = null;
        target.mTvMeasureMode = null;
        target.mLlMeasureMode = null;
        target.mTvMeasureUnit = null;
        target.mLlMeasureUnit = null;
        target.mEtMaxInventory = null;
        target.mEtMinInventory = null;
        target.mEtSafeInventory = null;
        target.mIvNumberControl = null;
        target.mIvInvalidControl = null;
        target.mEtInventoryDes = null;
        target.mTvSave = null;
        target.mTvMeasureGroupUnit = null;
        target.mLlMeasureGroupUnit = null;
        target.mTvReportHelpUnit = null;
        target.mLlReportHelpUnit = null;
        target.mTvBuyCommonUnit = null;
        target.mLlBuyCommonUnit = null;
        target.mTvSaleCommonUnit = null;
        target.mLlSaleCommonUnit = null;
        target.mTvStockCommonUnit = null;
        target.mLlStockCommonUnit = null;
        target.mLlMultiMetering = null;
        target.mLlRootView = null;
        target.mLlNoPermission = null;

        // Listeners are removed through the saved view references because the activity's fields
        // have already been nulled above; the removal also drops the anonymous listeners' hold on
        // the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        llInventoryClassView.setOnClickListener(null);
        llInventoryClassView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
        llMeasureModeView.setOnClickListener(null);
        llMeasureModeView = null;
        llMeasureUnitView.setOnClickListener(null);
        llMeasureUnitView = null;
        ivNumberControlView.setOnClickListener(null);
        ivNumberControlView = null;
        ivInvalidControlView.setOnClickListener(null);
        ivInvalidControlView = null;
        // The save button's listener is removed like the rest, so after unbind no click can reach
        // onViewClicked on a released activity.
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        llMeasureGroupUnitView.setOnClickListener(null);
        llMeasureGroupUnitView = null;
        llReportHelpUnitView.setOnClickListener(null);
        llReportHelpUnitView = null;
        llBuyCommonUnitView.setOnClickListener(null);
        llBuyCommonUnitView = null;
        llSaleCommonUnitView.setOnClickListener(null);
        llSaleCommonUnitView = null;
        // The stock common unit row is the last clickable view bound in the constructor; after
        // this step neither this object nor any bound view keeps a reference to the activity.
        llStockCommonUnitView.setOnClickListener(null);
        llStockCommonUnitView = null;
    }
}
