/*
 * Attaches the views of EditAllocationOrderActivity's allocation-order form to the activity's
 * fields and sends taps on nine of them to the activity's single onViewClicked method, using
 * ButterKnife's lookup helpers. The constructor resolves every view against one root in a single
 * pass and throws as soon as a required id is absent or its view has an unexpected class. unbind
 * undoes both halves: it nulls the activity's fields and then detaches each listener. A second
 * call on the same instance throws.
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

public class EditAllocationOrderActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs. unbind reads it to detect a repeated call and then clears it.
     */
    private EditAllocationOrderActivity target;

    /**
     * Holds one reference per clickable view, nine in all. These let unbind remove the listeners
     * even though the matching activity fields have already been nulled by then.
     */
    private View viewTvDate;
    private View viewIvDateArrow;
    private View viewTvStock;
    private View viewTvSave;
    private View viewLlBusinessType;
    private View viewIvBack;
    private View viewLlOutStock;
    private View viewLlInStock;
    private View viewTvSaveAndSubmit;

    @UiThread
    public EditAllocationOrderActivity_ViewBinding(EditAllocationOrderActivity target) {
        // Uses the decor view as the search root, so this constructor works only after the
        // activity has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditAllocationOrderActivity_ViewBinding(final EditAllocationOrderActivity target, View source) {
        this.target = target;

        // Reused as a holder for each clickable view between its lookup, its cast and its listener
        // registration.
        View view;
        // The description string is used only in the exception message when the id is missing. For
        // clickable views it names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        // castView checks the found view against TextView before storing it, so a layout that
        // gives this id another widget class fails here and not at first use.
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewTvDate = view;
        // Every listener in this class forwards to the same onViewClicked, so that method has to
        // branch on the view it receives. The debouncing base class holds back rapid repeat taps
        // before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The date arrow has its own listener, so onViewClicked can receive either the tv_date
        // view or the iv_date_arrow view for the date row.
        view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
        target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
        viewIvDateArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
        target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
        viewTvStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views from here that are only displayed get no listener. findRequiredViewAsType does the
        // lookup and the type check in one call.
        target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
        // The stock arrow is bound without a listener, unlike the date arrow, so only tv_stock
        // reports taps for stock.
        target.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        // Bound as LinearLayout, so the element with id rl_bottom_view must be a LinearLayout or
        // one of its subclasses, or this call throws.
        target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewTvSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
        // The business-type text and arrow get no listener of their own. Only ll_business_type,
        // bound next, reports clicks for business type.
        target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
        target.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
        viewLlBusinessType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root and no-permission layouts are stored only for the activity to use; no listener
        // is attached to them.
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Out-stock and in-stock follow the same pattern: the text and arrow are plain fields, and
        // the click listener sits on their ll_ layouts.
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
        target.mTvInStock = Utils.findRequiredViewAsType(source, R.id.tv_in_stock, "field 'mTvInStock'", TextView.class);
        target.mIvInStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_in_stock_arrow, "field 'mIvInStockArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_in_stock, "field 'mLlInStock' and method 'onViewClicked'");
        target.mLlInStock = Utils.castView(view, R.id.ll_in_stock, "field 'mLlInStock'", LinearLayout.class);
        viewLlInStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is the last of the nine clickable views. unbind detaches listeners through the same
        // nine references.
        view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
        target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
        viewTvSaveAndSubmit = view;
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
        // Copies the field to a local before clearing it, so the rest of the method works on the
        // activity while this instance already counts as cleared.
        EditAllocationOrderActivity target = this.target;
        // A second unbind fails here, before it can reach the null view references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its hold on the views of this layout, so the
        // activity must not use these fields after unbind.
        target.mTvDate = null;
        target.mIvDateArrow = null;
        target.mTvStock = null;
        target.mTvtitle = null;
        target.mIvStockArrow = null;
        target.mEtRemarks = null;
        target.mRlBottomView = null;
        target.mRecyclerView = null;
        target.mTvInventoryType = null;
        target.mTvTotalCount = null;
        target.mTvSave = null;
        target.mTvTotalMoney = null;
        target.mTvBusinessType = null;
        target.mIvBusinessTypeArrow = null;
        target.mLlBusinessType = null;
        target.mLlRootView = null;
        target.mLlNoPermission = null;
        target.mIvBack = null;
        target.mTvOutStock = null;
        target.mIvOutStockArrow = null;
        target.mLlOutStock = null;
        target.mTvInStock = null;
        target.mIvInStockArrow = null;
        target.mLlInStock = null;
        target.tvSaveAndSubmit = null;

        // Listeners are removed after the fields because they are reached through the separate
        // view references. Each anonymous listener captured target, so clearing it cuts the link
        // from the view back to the activity.
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewIvDateArrow.setOnClickListener(null);
        viewIvDateArrow = null;
        viewTvStock.setOnClickListener(null);
        viewTvStock = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewLlBusinessType.setOnClickListener(null);
        viewLlBusinessType = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlOutStock.setOnClickListener(null);
        viewLlOutStock = null;
        viewLlInStock.setOnClickListener(null);
        viewLlInStock = null;
        viewTvSaveAndSubmit.setOnClickListener(null);
        viewTvSaveAndSubmit = null;
    }
}
