/*
 * Connects an add-material-out-stock screen's layout views to the activity's fields and routes
 * clicks from nine views to the activity's onViewClicked(View). The constructor finds each view by
 * id. Display-only views such as totals, titles, arrows and the list are only assigned to fields.
 * Clickable ones are also kept privately and given a debouncing listener. unbind() clears the
 * activity's fields, detaches each listener and throws if called twice, so it belongs in the
 * activity's teardown after a single construction once the content view exists.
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

public class AddMaterialOutStockActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private AddMaterialOutStockActivity activity;
    /**
     * These nine references exist only so unbind can remove the listeners; display-only views are
     * not stored here.
     */
    private View dateView;
    private View dateArrowView;
    private View chooseDepartmentView;
    private View stockView;
    private View saveView;
    private View outgoingClassView;
    private View businessTypeView;
    private View saveAndSubmitView;
    private View backView;

    @UiThread
    public AddMaterialOutStockActivity_ViewBinding(AddMaterialOutStockActivity activity) {
        // Uses the decor view as the lookup root, so setContentView must have run before this
        // constructor.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AddMaterialOutStockActivity_ViewBinding(final AddMaterialOutStockActivity activity, View source) {
        this.activity = activity;
        // findRequiredView throws IllegalStateException quoting this description when the id is
        // absent, and castView throws when the view is not a TextView.
        dateView = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        activity.mTvDate = Utils.castView(dateView, R.id.tv_date, "field 'mTvDate'", TextView.class);
        // Every listener calls the same onViewClicked, so that method must tell the views apart by
        // getId(); rapid repeat taps are suppressed by the debouncing base class.
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The date text and its arrow are separate click targets, so both ids reach onViewClicked.
        dateArrowView = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
        activity.mIvDateArrow = Utils.castView(dateArrowView, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
        dateArrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // Bound only to fields, with no listener; unbind merely nulls them.
        activity.mIvDepartmentArrow = Utils.findRequiredViewAsType(source, R.id.iv_department_arrow, "field 'mIvDepartmentArrow'", ImageView.class);
        activity.mtvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mtvDepartment'", TextView.class);
        // The whole department row is the click target here, while its text and arrow above stay
        // display-only.
        chooseDepartmentView = Utils.findRequiredView(source, R.id.ll_choose_department, "field 'mLlChooseDepartment' and method 'onViewClicked'");
        activity.mLlChooseDepartment = Utils.castView(chooseDepartmentView, R.id.ll_choose_department, "field 'mLlChooseDepartment'", LinearLayout.class);
        chooseDepartmentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        stockView = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
        activity.mTvStock = Utils.castView(stockView, R.id.tv_stock, "field 'mTvStock'", TextView.class);
        stockView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
        activity.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        // The view with id rl_bottom_view must be a LinearLayout, or this lookup throws.
        activity.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
        activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        activity.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
        activity.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
        activity.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        activity.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        saveView = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        activity.mTvSave = Utils.castView(saveView, R.id.tv_save, "field 'mTvSave'", TextView.class);
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        // Takes the view whose id is tv_outgoing_class, so the field and this id are tied together
        // here rather than by matching names.
        activity.mTvVoucherClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvVoucherClass'", TextView.class);
        activity.mTvVoucherClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_voucher_class_title, "field 'mTvVoucherClassTitle'", TextView.class);
        activity.mIvOutgoingClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_outgoing_class_arrow, "field 'mIvOutgoingClassArrow'", ImageView.class);
        outgoingClassView = Utils.findRequiredView(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass' and method 'onViewClicked'");
        activity.mLlOutgoingClass = Utils.castView(outgoingClassView, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
        outgoingClassView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
        activity.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
        businessTypeView = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
        activity.mLlBusinessType = Utils.castView(businessTypeView, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
        businessTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        activity.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
        // Bound to a field without the m prefix; the unbind list below has to name it the same
        // way.
        saveAndSubmitView = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
        activity.tvSaveAndSubmit = Utils.castView(saveAndSubmitView, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
        saveAndSubmitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The back button has no activity field, only a click handler, but it is still kept here
        // so its listener can be detached in unbind.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMaterialOutStockActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so that a second call fails the check above instead of touching
        // already-cleared fields.
        this.activity = null;
        // Field clearing follows the order in which the constructor assigned them; all 26 bound
        // fields must be listed, or a stale view reference stays on the activity.
        activity.mTvDate = null;
        activity.mIvDateArrow = null;
        activity.mIvDepartmentArrow = null;
        activity.mtvDepartment = null;
        activity.mLlChooseDepartment = null;
        activity.mTvStock = null;
        activity.mIvStockArrow = null;
        activity.mEtRemarks = null;
        activity.mRlBottomView = null;
        activity.mRecyclerView = null;
        activity.rlTotal = null;
        activity.mTvInventoryType = null;
        activity.mTvTitle = null;
        activity.mTvTotalCount = null;
        activity.mTvSave = null;
        activity.mTvTotalMoney = null;
        activity.mTvVoucherClass = null;
        activity.mTvVoucherClassTitle = null;
        activity.mIvOutgoingClassArrow = null;
        activity.mLlOutgoingClass = null;
        activity.mTvBusinessType = null;
        activity.mIvBusinessTypeArrow = null;
        activity.mLlBusinessType = null;
        activity.mLlRootView = null;
        activity.mLlNoPermission = null;
        activity.tvSaveAndSubmit = null;
        // Each listener holds the activity, so removing it keeps a still-attached view from
        // keeping the activity reachable after teardown.
        dateView.setOnClickListener(null);
        dateView = null;
        dateArrowView.setOnClickListener(null);
        dateArrowView = null;
        chooseDepartmentView.setOnClickListener(null);
        chooseDepartmentView = null;
        stockView.setOnClickListener(null);
        stockView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        outgoingClassView.setOnClickListener(null);
        outgoingClassView = null;
        businessTypeView.setOnClickListener(null);
        businessTypeView = null;
        saveAndSubmitView.setOnClickListener(null);
        saveAndSubmitView = null;
        // The method-only back button is detached as well; omitting it would leave one listener
        // still holding the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
