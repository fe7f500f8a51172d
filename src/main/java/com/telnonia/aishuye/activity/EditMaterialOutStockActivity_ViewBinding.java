/*
 * Fills the fields of an EditMaterialOutStockActivity with views looked up by id under a root
 * view. Clicks from nine views (date text, date arrow, department row, stock text, save, outgoing
 * class row, business type row, save-and-submit and back) go to the activity's single
 * onViewClicked(View), which receives the clicked view to tell them apart. Each clickable view is
 * also kept in a private field, so unbind can detach its listener after nulling the activity's
 * fields. Binding must follow the setting of the layout, and unbind may run only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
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

public class EditMaterialOutStockActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses a null value to reject a second call.
     */
    private EditMaterialOutStockActivity target;

    /**
     * Each of these nine fields is assigned once in the constructor and read only by unbind, to
     * clear that view's listener.
     */
    private View viewTvDate;
    private View viewIvDateArrow;
    private View viewLlChooseDepartment;
    private View viewTvStock;
    private View viewTvSave;
    private View viewLlOutgoingClass;
    private View viewLlBusinessType;
    private View viewTvSaveAndSubmit;
    private View viewIvBack;

    @UiThread
    public EditMaterialOutStockActivity_ViewBinding(EditMaterialOutStockActivity target) {
        // Searches the whole window via its decor view, so the activity's content must be set
        // first. Otherwise the first required lookup below throws IllegalStateException.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditMaterialOutStockActivity_ViewBinding(final EditMaterialOutStockActivity target,
            View source) {
        this.target = target;

        View view;
        // A view that needs both a field and a listener is fetched with findRequiredView, cast
        // into the field, then stored for unbind. The message names both the field and the method,
        // so a missing id reports both dependents.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewTvDate = view;
        // Every listener here forwards the clicked view itself, which is how the date text and the
        // date arrow reach the same handler while staying distinguishable by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Through the debouncing base class, a second click that lands before its reset is
                // posted back on the main thread is dropped. A rapid double tap on any of these
                // views therefore calls the handler once.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
        target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
        viewIvDateArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Views bound with findRequiredViewAsType get no listener and no private copy, so unbind
        // only nulls their activity fields.
        target.mtvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mtvDepartment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_department, "field 'mLlChooseDepartment' and method 'onViewClicked'");
        target.mLlChooseDepartment = Utils.castView(view, R.id.ll_choose_department, "field 'mLlChooseDepartment'", LinearLayout.class);
        viewLlChooseDepartment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
        target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
        viewTvStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        // The field is typed LinearLayout, so the view with id rl_bottom_view must be a
        // LinearLayout or this lookup throws.
        target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        // The id looked up here is tv_outgoing_class, so mTvInStockType refers to the text inside
        // the outgoing class row wired just below.
        target.mTvInStockType = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvInStockType'", TextView.class);
        target.mIvOutgoingClassArrow = Utils.findRequiredViewAsType(source, R.id.iv_outgoing_class_arrow, "field 'mIvOutgoingClassArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_outgoing_class, "field 'mLlOutgoingClass' and method 'onViewClicked'");
        target.mLlOutgoingClass = Utils.castView(view, R.id.ll_outgoing_class, "field 'mLlOutgoingClass'", LinearLayout.class);
        viewLlOutgoingClass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
        target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
        target.mIvDepartmentArrow = Utils.findRequiredViewAsType(source, R.id.iv_department_arrow, "field 'mIvDepartmentArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
        target.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
        viewLlBusinessType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both containers are required lookups, so the layout must include both ids or binding
        // fails.
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
        target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
        viewTvSaveAndSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back image has no activity field, so it is only found, stored and given a listener.
        // Its error message therefore names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditMaterialOutStockActivity target = this.target;
        // The target is captured in a local before the field is nulled. A second unbind then sees
        // null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field the constructor set lets these views be collected independently of
        // the activity instance.
        target.mTvDate = null;
        target.mIvDateArrow = null;
        target.mtvDepartment = null;
        target.mLlChooseDepartment = null;
        target.mTvStock = null;
        target.mTvTitle = null;
        target.mIvStockArrow = null;
        target.mEtRemarks = null;
        target.mRlBottomView = null;
        target.mRecyclerView = null;
        target.mTvInventoryType = null;
        target.mTvTotalCount = null;
        target.mTvSave = null;
        target.mTvTotalMoney = null;
        target.mTvInStockType = null;
        target.mIvOutgoingClassArrow = null;
        target.mLlOutgoingClass = null;
        target.mTvBusinessType = null;
        target.mIvBusinessTypeArrow = null;
        target.mIvDepartmentArrow = null;
        target.mLlBusinessType = null;
        target.mLlRootView = null;
        target.mLlNoPermission = null;
        target.tvSaveAndSubmit = null;

        // Each anonymous listener captured target, so removing them keeps the views from holding
        // the released activity. The stored views are then dropped as well.
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewIvDateArrow.setOnClickListener(null);
        viewIvDateArrow = null;
        viewLlChooseDepartment.setOnClickListener(null);
        viewLlChooseDepartment = null;
        viewTvStock.setOnClickListener(null);
        viewTvStock = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewLlOutgoingClass.setOnClickListener(null);
        viewLlOutgoingClass = null;
        viewLlBusinessType.setOnClickListener(null);
        viewLlBusinessType = null;
        viewTvSaveAndSubmit.setOnClickListener(null);
        viewTvSaveAndSubmit = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
