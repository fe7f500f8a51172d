/*
 * Resolves the sales order screen's widgets by id into fields of LookSalesOrderActivity and
 * attaches a click handler to each of fourteen tappable views. All fourteen handlers route to the
 * same onViewClicked(View), which receives the tapped view and must tell the sources apart by it.
 * The two constructors differ only in where the search starts: the activity's decor view, or a
 * root supplied by the caller. unbind() nulls the thirty-eight view fields on the activity, then
 * removes each listener through the private view references kept here. unbind() may be called only
 * once per binding.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookSalesOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled first in unbind(), this field also serves as the flag that
     * rejects a second unbind().
     */
    private LookSalesOrderActivity target;

    /**
     * Each view* field holds a view that was given a click listener, so unbind() can still reach
     * it after the matching field on the activity is null; views bound without a listener need no
     * such field.
     */
    private View viewIvBack;

    private View viewLlDate;

    private View viewLlChoosePartner;

    private View viewLlDeliveryDate;

    private View viewLlOutgoingClass;

    private View viewLlRelevantSalesList;

    private View viewLlRelevantReturnBill;

    private View viewLlRelevantSalesOrder;

    private View viewTvButton1;

    private View viewTvButton2;

    private View viewTvButton3;

    private View viewLlLog;

    private View viewIvCheXiao;

    private View viewIvEdit;

    @UiThread
    public LookSalesOrderActivity_ViewBinding(LookSalesOrderActivity target) {
        // Searches the whole window, so setContentView must already have run for the ids below to
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Taking source as a parameter lets the same lookups run against any root that contains these
     * ids, not only the activity's window.
     */
    @UiThread
    public LookSalesOrderActivity_ViewBinding(final LookSalesOrderActivity target, View source) {
        // If a lookup below throws, the constructor never completes and no binding is returned,
        // but the activity fields already assigned stay set.
        this.target = target;

        // Reused for each view that needs both a typed field and a listener: findRequiredView
        // fetches it once, castView checks its type for the field, and the same reference is then
        // stored and given the listener.
        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // The description string is only used in the exception thrown when the id is missing or
        // the type is wrong, and it names both the field and the method that depend on this view.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // Every listener passes the tapped view v to the shared onViewClicked, so that method must
        // branch on v's id; the debouncing base folds quick repeated taps into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOrderSn = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mTvOrderSn'", TextView.class);
        // The field mTvOrderDate is filled from R.id.tv_date, so a search of the layout for
        // tv_order_date will not find its view.
        target.mTvOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvOrderDate'", TextView.class);
        target.mIvOrderDate = Utils.findRequiredViewAsType(source, R.id.iv_order_date, "field 'mIvOrderDate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onViewClicked'");
        target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        viewLlDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
        target.mTvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'mTvCustomer'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_partner, "field 'mLlChoosePartner' and method 'onViewClicked'");
        target.mLlChoosePartner = Utils.castView(view, R.id.ll_choose_partner, "field 'mLlChoosePartner'", LinearLayout.class);
        viewLlChoosePartner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvDeliveryDateTitle = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date_title, "field 'mTvDeliveryDateTitle'", TextView.class);
        target.mTvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tv_delivery_date, "field 'mTvDeliveryDate'", TextView.class);
        target.mIvDeliveryDateArrow = Utils.findRequiredViewAsType(source, R.id.iv_delivery_date_arrow, "field 'mIvDeliveryDateArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_delivery_date, "field 'mLlDeliveryDate' and method 'onViewClicked'");
        target.mLlDeliveryDate = Utils.castView(view, R.id.ll_delivery_date, "field 'mLlDeliveryDate'", LinearLayout.class);
        viewLlDeliveryDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This list is looked up under R.id.recyclerView, in camel case, while the ids around it
        // use underscores.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvOutgoingClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvOutgoingClass'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass' and method 'onViewClicked'");
        target.mLlOutgoingClass = Utils.castView(view, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
        viewLlOutgoingClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mTvRemarks'", TextView.class);
        target.mTvLog = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'mTvLog'", TextView.class);
        target.mTvRelevantSalesList = Utils.findRequiredViewAsType(source, R.id.tv_relevant_sales_list, "field 'mTvRelevantSalesList'", TextView.class);
        // Fields without a listener, such as this one, are assigned directly and need no view*
        // reference or cleanup beyond nulling.
        target.mLlTotalInventoryInfo = Utils.findRequiredViewAsType(source, R.id.ll_total_inventory_info, "field 'mLlTotalInventoryInfo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_relevant_sales_list, "field 'mLlRelevantSalesList' and method 'onViewClicked'");
        target.mLlRelevantSalesList = Utils.castView(view, R.id.ll_relevant_sales_list, "field 'mLlRelevantSalesList'", LinearLayout.class);
        viewLlRelevantSalesList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRelevantReturnBill = Utils.findRequiredViewAsType(source, R.id.tv_relevant_return_bill, "field 'mTvRelevantReturnBill'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_relevant_return_bill, "field 'mLlRelevantReturnBill' and method 'onViewClicked'");
        target.mLlRelevantReturnBill = Utils.castView(view, R.id.ll_relevant_return_bill, "field 'mLlRelevantReturnBill'", LinearLayout.class);
        viewLlRelevantReturnBill = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvRelevantSalesOrder = Utils.findRequiredViewAsType(source, R.id.tv_relevant_sales_order, "field 'mTvRelevantSalesOrder'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_relevant_sales_order, "field 'mLlRelevantSalesOrder' and method 'onViewClicked'");
        target.mLlRelevantSalesOrder = Utils.castView(view, R.id.ll_relevant_sales_order, "field 'mLlRelevantSalesOrder'", LinearLayout.class);
        viewLlRelevantSalesOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBottomItem4Look = Utils.findRequiredViewAsType(source, R.id.ll_bottom_item_4_look, "field 'mLlBottomItem4Look'", LinearLayout.class);
        // The three bottom buttons share onViewClicked with everything else, so that method tells
        // them apart only by the ids tv_button1, tv_button2 and tv_button3.
        view = Utils.findRequiredView(source, R.id.tv_button1, "field 'mTvButton1' and method 'onViewClicked'");
        target.mTvButton1 = Utils.castView(view, R.id.tv_button1, "field 'mTvButton1'", TextView.class);
        viewTvButton1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button2, "field 'mTvButton2' and method 'onViewClicked'");
        target.mTvButton2 = Utils.castView(view, R.id.tv_button2, "field 'mTvButton2'", TextView.class);
        viewTvButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button3, "field 'mTvButton3' and method 'onViewClicked'");
        target.mTvButton3 = Utils.castView(view, R.id.tv_button3, "field 'mTvButton3'", TextView.class);
        viewTvButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTotalTaxPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_tax_price, "field 'mTvTotalTaxPrice'", TextView.class);
        target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        // The activity must declare a field spelled exactly mLlog for this assignment to compile,
        // and the error text uses that same name.
        view = Utils.findRequiredView(source, R.id.ll_log, "field 'mLlog' and method 'onViewClicked'");
        target.mLlog = Utils.castView(view, R.id.ll_log, "field 'mLlog'", LinearLayout.class);
        viewLlLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
        // Lookups run from top to bottom, so when several ids are missing, only the first one
        // reached is reported.
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_chexiao, "field 'ivCheXiao' and method 'onViewClicked'");
        target.ivCheXiao = Utils.castView(view, R.id.iv_chexiao, "field 'ivCheXiao'", ImageView.class);
        viewIvCheXiao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like the other plain lookups, this one gets no listener, so unbind() only has to null
        // the field.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LookSalesOrderActivity target = this.target;
        // target is nulled before anything else, so a repeat unbind() throws here instead of
        // touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the activity's references to the view tree; the activity must
        // not use any of them after unbind().
        target.mLlStatusBar = null;
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvOrderSn = null;
        target.mTvOrderDate = null;
        target.mIvOrderDate = null;
        target.mLlDate = null;
        target.mTvOrderStatus = null;
        target.mTvCustomer = null;
        target.mLlChoosePartner = null;
        target.mTvDeliveryDateTitle = null;
        target.mTvDeliveryDate = null;
        target.mIvDeliveryDateArrow = null;
        target.mLlDeliveryDate = null;
        target.mRecyclerView = null;
        target.mTvOutgoingClass = null;
        target.mLlOutgoingClass = null;
        target.mTvRemarks = null;
        target.mTvLog = null;
        target.mTvRelevantSalesList = null;
        target.mLlTotalInventoryInfo = null;
        target.mLlRelevantSalesList = null;
        target.mTvRelevantReturnBill = null;
        target.mLlRelevantReturnBill = null;
        target.mTvRelevantSalesOrder = null;
        target.mLlRelevantSalesOrder = null;
        target.mLlBottomItem4Look = null;
        target.mTvButton1 = null;
        target.mTvButton2 = null;
        target.mTvButton3 = null;
        target.mTvTotalTaxPrice = null;
        target.mTvTotalPrice = null;
        target.mLlRootView = null;
        target.mLlog = null;
        target.mLlNoPermission = null;
        target.ivEdit = null;
        target.ivCheXiao = null;
        target.mSmartRefreshLayout = null;

        // Listeners are removed through the private references because the activity fields above
        // are already null. Each listener captured target, so one left attached would keep the
        // activity reachable from its view and could still call onViewClicked on a tap.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlDate.setOnClickListener(null);
        viewLlDate = null;
        viewLlChoosePartner.setOnClickListener(null);
        viewLlChoosePartner = null;
        viewLlDeliveryDate.setOnClickListener(null);
        viewLlDeliveryDate = null;
        viewLlOutgoingClass.setOnClickListener(null);
        viewLlOutgoingClass = null;
        viewLlRelevantSalesList.setOnClickListener(null);
        viewLlRelevantSalesList = null;
        viewLlRelevantReturnBill.setOnClickListener(null);
        viewLlRelevantReturnBill = null;
        viewLlRelevantSalesOrder.setOnClickListener(null);
        viewLlRelevantSalesOrder = null;
        viewTvButton1.setOnClickListener(null);
        viewTvButton1 = null;
        viewTvButton2.setOnClickListener(null);
        viewTvButton2 = null;
        viewTvButton3.setOnClickListener(null);
        viewTvButton3 = null;
        viewLlLog.setOnClickListener(null);
        viewLlLog = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewIvCheXiao.setOnClickListener(null);
        viewIvCheXiao = null;
    }
}
