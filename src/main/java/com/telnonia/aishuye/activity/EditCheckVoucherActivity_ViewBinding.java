/*
 * Binds the views of EditCheckVoucherActivity's check-voucher form to the activity's fields and
 * routes taps on seven of them to the activity's onViewClicked, using ButterKnife's lookup
 * helpers. The constructor finds every view under one root and throws on the first missing id or
 * unexpected view class. unbind clears the activity's fields first and then the listeners. It
 * relies on target to reject a second call.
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

public class EditCheckVoucherActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind. That null check is what makes
     * repeated unbinding fail.
     */
    private EditCheckVoucherActivity target;

    /**
     * Holds separate references to the seven clickable views, so that unbind can still reach them
     * after the activity's fields are nulled.
     */
    private View viewTvDate;
    private View viewIvDateArrow;
    private View viewTvStock;
    private View viewTvSave;
    private View viewIvBack;
    private View viewLlCheckedStock;
    private View viewTvSaveAndSubmit;

    @UiThread
    public EditCheckVoucherActivity_ViewBinding(EditCheckVoucherActivity target) {
        // Relies on the decor view already containing the activity's content, so setContentView
        // must come first or the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCheckVoucherActivity_ViewBinding(final EditCheckVoucherActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with this description in the message, when tv_date is absent.
        // castView then enforces the TextView type.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClicked'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        viewTvDate = view;
        // All seven listeners call the one onViewClicked, which therefore has to distinguish the
        // views by what it receives. The debouncing listener holds back rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The date arrow is clickable in its own right, so onViewClicked may get iv_date_arrow as
        // well as tv_date for the date.
        view = Utils.findRequiredView(source, R.id.iv_date_arrow, "field 'mIvDateArrow' and method 'onViewClicked'");
        target.mIvDateArrow = Utils.castView(view, R.id.iv_date_arrow, "field 'mIvDateArrow'", ImageView.class);
        viewIvDateArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_stock gets a listener while no stock arrow is bound in this class at all.
        view = Utils.findRequiredView(source, R.id.tv_stock, "field 'mTvStock' and method 'onViewClicked'");
        target.mTvStock = Utils.castView(view, R.id.tv_stock, "field 'mTvStock'", TextView.class);
        viewTvStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that are only displayed are fetched and type-checked in a single
        // findRequiredViewAsType call, with no listener.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        // rl_bottom_view must be a LinearLayout or one of its subclasses in the layout, or this
        // call throws.
        target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.rl_bottom_view, "field 'mRlBottomView'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
        target.mTvInventoryType = Utils.findRequiredViewAsType(source, R.id.tv_inventory_type, "field 'mTvInventoryType'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        // The root and no-permission layouts are bound for the activity's own use; they get no
        // listener.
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
        // The checked-stock text and arrow are plain fields. Taps for checked stock arrive only
        // through ll_checked_stock, bound next.
        target.mTvCheckedStock = Utils.findRequiredViewAsType(source, R.id.tv_checked_stock, "field 'mTvCheckedStock'", TextView.class);
        target.mIvCheckedStockArrow = Utils.findRequiredViewAsType(source, R.id.iv_checked_stock_arrow, "field 'mIvCheckedStockArrow'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_checked_stock, "field 'mLlCheckedStock' and method 'onViewClicked'");
        target.mLlCheckedStock = Utils.castView(view, R.id.ll_checked_stock, "field 'mLlCheckedStock'", LinearLayout.class);
        viewLlCheckedStock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The last clickable view bound here. Together with the six before it, it matches the
        // seven references that unbind detaches.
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
        // Works on a local copy so that target can be cleared before the fields are, which leaves
        // this instance marked as unbound from the start of the method.
        EditCheckVoucherActivity target = this.target;
        // Throws on a repeated unbind instead of failing later on the already-null view
        // references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point the activity holds none of these views, so its code must not read these
        // fields after unbind.
        target.mTvDate = null;
        target.mIvDateArrow = null;
        target.mTvStock = null;
        target.mTvTitle = null;
        target.mEtRemarks = null;
        target.mRlBottomView = null;
        target.mRecyclerView = null;
        target.mTvTotalCount = null;
        target.mTvSave = null;
        target.mTvInventoryType = null;
        target.mTvTotalMoney = null;
        target.mLlRootView = null;
        target.mLlNoPermission = null;
        target.mIvBack = null;
        target.mTvCheckedStock = null;
        target.mIvCheckedStockArrow = null;
        target.mLlCheckedStock = null;
        target.tvSaveAndSubmit = null;

        // Each listener captured target, so removing it breaks the reference from the view to the
        // activity. The view references are cleared last because they are the only remaining path
        // to the listeners.
        viewTvDate.setOnClickListener(null);
        viewTvDate = null;
        viewIvDateArrow.setOnClickListener(null);
        viewIvDateArrow = null;
        viewTvStock.setOnClickListener(null);
        viewTvStock = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlCheckedStock.setOnClickListener(null);
        viewLlCheckedStock = null;
        viewTvSaveAndSubmit.setOnClickListener(null);
        viewTvSaveAndSubmit = null;
    }
}
