/*
 * Wires an AddAllocationActivity's layout into its fields and sends taps on nine views to its
 * single onViewClicked handler, using ButterKnife's binding helpers. The constructor finds each
 * view by id under a source view and casts it to the field's declared type. For views that get a
 * listener, it also keeps a private reference so the listener can be removed later. unbind
 * reverses this: it clears the activity's fields, detaches each stored listener and drops the
 * references. Create one binding per inflated layout and call unbind at most once, because a
 * second call throws.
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

public class AddAllocationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as "already cleared" and throws
     * rather than unbinding twice.
     */
    private AddAllocationActivity target;

    /**
     * Only views that receive a click listener are kept here, so unbind can detach the listener
     * without searching the hierarchy again.
     */
    private View viewDate;
    private View viewDateArrow;
    private View viewStock;
    private View viewSave;
    private View viewBusinessType;
    private View viewOutStock;
    private View viewInStock;
    private View viewSaveAndSubmit;
    private View viewBack;

    /**
     * Searches the activity window's decor view, so it has to run after the content view is set or
     * the required lookups below fail.
     */
    @UiThread
    public AddAllocationActivity_ViewBinding(AddAllocationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAllocationActivity_ViewBinding(final AddAllocationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent; the description string exists only to name
        // the field and handler in that error.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewDate = view;
        // A debouncing listener ignores a tap while an earlier tap's re-enable is still pending,
        // and that pending state is shared by all such listeners, so a rapid double tap on two of
        // these views calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards its own view to the same handler, so onViewClicked must
                // tell the source apart, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
        target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
        viewDateArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
        target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
        viewStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a handler are looked up and cast in one call; no private reference is kept
        // because there is no listener to remove later.
        target.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
        target.mEtRmarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRmarks'", EditText.class);
        target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rlTotal = Utils.findRequiredViewAsType(source, R.id.rl_total, "field 'rlTotal'", RelativeLayout.class);
        target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
        target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mTvBusinessType = Utils.findRequiredViewAsType(source, R.id.tv_business_type, "field 'mTvBusinessType'", TextView.class);
        target.mIvBusinessTypeArrow = Utils.findRequiredViewAsType(source, R.id.iv_business_type_arrow, "field 'mIvBusinessTypeArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
        target.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
        viewBusinessType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_out_stock, "field 'mLlOutStock' and method 'onViewClicked'");
        target.mLlOutStock = Utils.castView(view, R.id.ll_out_stock, "field 'mLlOutStock'", LinearLayout.class);
        viewOutStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvOutStock = Utils.findRequiredViewAsType(source, R.id.tv_out_stock, "field 'mTvOutStock'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_in_stock, "field 'mLlInStock' and method 'onViewClicked'");
        target.mLlInStock = Utils.castView(view, R.id.ll_in_stock, "field 'mLlInStock'", LinearLayout.class);
        viewInStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvInStock = Utils.findRequiredViewAsType(source, R.id.tv_in_stock, "field 'mTvInStock'", TextView.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
        target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit' and method 'onViewClicked'");
        target.tvSaveAndSubmit = Utils.castView(view, R.id.tv_save_and_submit, "field 'tvSaveAndSubmit'", TextView.class);
        viewSaveAndSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back arrow is bound only for clicks and has no activity field, so viewBack is the
        // only reference to it that unbind can use.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        // Copies target to a local and nulls the field before clearing anything, so a repeated
        // call hits the null check instead of running twice.
        AddAllocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields releases its references to the old hierarchy; any
        // later use of these fields in the activity will get null.
        target.mTvDate = null;
        target.mIvDateArrow = null;
        target.mTvStock = null;
        target.mIvStockArrow = null;
        target.mEtRmarks = null;
        target.mRlBottomView = null;
        target.mRecyclerView = null;
        target.rlTotal = null;
        target.mTvInventoryType = null;
        target.mTvTitle = null;
        target.mTvTotalCount = null;
        target.mTvSave = null;
        target.mTvTotalMoney = null;
        target.mTvBusinessType = null;
        target.mIvBusinessTypeArrow = null;
        target.mLlBusinessType = null;
        target.mLlOutStock = null;
        target.mTvOutStock = null;
        target.mLlInStock = null;
        target.mTvInStock = null;
        target.mLlRootView = null;
        target.mLlNoPermission = null;
        target.tvSaveAndSubmit = null;

        // Each anonymous listener captures the activity, so removing it keeps the views from
        // holding the activity after unbinding. The listener is removed before the reference is
        // nulled, because afterwards the view can no longer be reached.
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewDateArrow.setOnClickListener(null);
        viewDateArrow = null;
        viewStock.setOnClickListener(null);
        viewStock = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBusinessType.setOnClickListener(null);
        viewBusinessType = null;
        viewOutStock.setOnClickListener(null);
        viewOutStock = null;
        viewInStock.setOnClickListener(null);
        viewInStock = null;
        viewSaveAndSubmit.setOnClickListener(null);
        viewSaveAndSubmit = null;
        // Ending with viewBack leaves every field of this binding null, so it holds no views or
        // activity once unbind returns.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
