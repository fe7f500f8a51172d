/*
 * Fills the fields of an EditOtherVoucherActivity with views looked up by id under a root view.
 * Clicks from nine views (date text, date arrow, provider row, stock text, save, outgoing class
 * row, business type row, save-and-submit and back) go to the activity's single
 * onViewClicked(View), which receives the clicked view and can branch on its id. Clickable views
 * are also kept privately so unbind can clear their listeners after nulling the activity's fields.
 * The layout must be set before binding, and unbind is allowed only once.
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

public class EditOtherVoucherActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from the constructor until unbind. A null value is the sign that the binding
     * was already released.
     */
    private EditOtherVoucherActivity target;

    /**
     * There is one private field per clickable view, each assigned once during construction and
     * used only by unbind to remove the listener.
     */
    private View viewTvDate;
    private View viewIvDateArrow;
    private View viewLlChooseProvider;
    private View viewTvStock;
    private View viewTvSave;
    private View viewLlOutgoingClass;
    private View viewLlBusinessType;
    private View viewTvSaveAndSubmit;
    private View viewIvBack;

    @UiThread
    public EditOtherVoucherActivity_ViewBinding(EditOtherVoucherActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the window are
        // found. This requires the content to be set already, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditOtherVoucherActivity_ViewBinding(final EditOtherVoucherActivity target,
            View source) {
        this.target = target;

        View view;
        // Fetched untyped because the view both fills mTvDate and receives a listener. The cast
        // that follows throws if tv_date is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewTvDate = view;
        // Passing clickedView on lets the date text and its arrow share one handler while
        // remaining distinguishable by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The debouncing base class drops a click arriving before its reset is posted back
                // on the main thread. A quick double tap on any wired view therefore triggers the
                // handler once.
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
        // Display-only views like mtvProvider get no listener and no private copy, so unbind just
        // nulls their activity fields.
        target.mtvProvider = Utils.findRequiredViewAsType(source, R.id.tv_provider, "field 'mtvProvider'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_choose_provider, "field 'mLlChooseProvider' and method 'onViewClicked'");
        target.mLlChooseProvider = Utils.castView(view, R.id.ll_choose_provider, "field 'mLlChooseProvider'", LinearLayout.class);
        viewLlChooseProvider = view;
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
        // The field names mTvtitle and mEtRmarks must match the activity's fields exactly. The
        // quoted names appear only in error messages when a lookup fails.
        target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvtitle'", TextView.class);
        target.mIvStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_stock_arrow, "field 'mIvStockArrow'", ImageView.class);
        target.mEtRmarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRmarks'", EditText.class);
        target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
        // The provider title and hint are required too, so a layout lacking either id fails at
        // bind time rather than when they are first used.
        target.mTvProviderTitle = Utils.findRequiredViewAsType(source, R.id.tv_provider_title, "field 'mTvProviderTitle'", TextView.class);
        target.mTvProviderHint = Utils.findRequiredViewAsType(source, R.id.tv_provider_hint, "field 'mTvProviderHint'", TextView.class);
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
        // mTvOutgoingClass shows the text inside the outgoing class row, whose container
        // mLlOutgoingClass is bound with a listener just below.
        target.mTvOutgoingClass = Utils.findRequiredViewAsType(source, R.id.tv_outgoing_class, "field 'mTvOutgoingClass'", TextView.class);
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
        view = Utils.findRequiredView(source, R.id.ll_business_type, "field 'mLlBusinessType' and method 'onViewClicked'");
        target.mLlBusinessType = Utils.castView(view, R.id.ll_business_type, "field 'mLlBusinessType'", LinearLayout.class);
        viewLlBusinessType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Both the root container and the no-permission container are required lookups, so both
        // ids must exist in the layout.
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
        // The back image gets no activity field, only a listener, so its lookup uses
        // findRequiredView and its message names just the method.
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
        EditOtherVoucherActivity target = this.target;
        // The target is copied to a local and the field nulled before anything else, so a repeated
        // unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field lets the activity drop its references to the views once
        // unbinding finishes.
        target.mTvDate = null;
        target.mIvDateArrow = null;
        target.mtvProvider = null;
        target.mLlChooseProvider = null;
        target.mTvStock = null;
        target.mTvtitle = null;
        target.mIvStockArrow = null;
        target.mEtRmarks = null;
        target.mRlBottomView = null;
        target.mTvProviderTitle = null;
        target.mTvProviderHint = null;
        target.mRecyclerView = null;
        target.mTvInventoryType = null;
        target.mTvTotalCount = null;
        target.mTvSave = null;
        target.mTvTotalMoney = null;
        target.mTvOutgoingClass = null;
        target.mIvOutgoingClassArrow = null;
        target.mLlOutgoingClass = null;
        target.mTvBusinessType = null;
        target.mIvBusinessTypeArrow = null;
        target.mLlBusinessType = null;
        target.mLlRootView = null;
        target.mLlNoPermission = null;
        target.tvSaveAndSubmit = null;

        // Each listener captured target, so detaching them stops the views from keeping the
        // released activity reachable. The stored view references are then cleared as well.
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewIvDateArrow.setOnClickListener(null);
        viewIvDateArrow = null;
        viewLlChooseProvider.setOnClickListener(null);
        viewLlChooseProvider = null;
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
