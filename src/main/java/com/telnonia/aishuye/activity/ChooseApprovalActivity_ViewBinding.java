/*
 * Binds ChooseApprovalActivity's views into its fields: the search icon and box, the list, the
 * empty-state views and the refresh layout. Clicks on back and add go to onViewClicked; the other
 * views get no listener here. The constructor does all the binding. unbind must be called exactly
 * once, and afterwards every bound field is null.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ChooseApprovalActivity's views. Back and add clicks both go to onViewClicked.
 */
public class ChooseApprovalActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target means the bindings were already cleared, and a further
     * unbind throws.
     */
    private ChooseApprovalActivity target;

    /**
     * Kept so that unbind can detach these listeners after the activity's fields have been nulled.
     */
    private View viewIvBack;
    private View viewIvAdd;

    @UiThread
    public ChooseApprovalActivity_ViewBinding(ChooseApprovalActivity target) {
        // The decor view is the lookup root, so ids anywhere in the activity's window are
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseApprovalActivity_ViewBinding(final ChooseApprovalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        // The EditText sits under the id tv_search. The cast throws if that view is not an
        // EditText.
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mEtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        // The layout must contain a smartRefreshLayout view of this type; otherwise construction
        // throws and none of the later fields matter.
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseApprovalActivity target = this.target;
        // Calling unbind twice throws here instead of failing on the already-null click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mIvSearchIcon = null;
        target.mEtSearch = null;
        target.mIvAdd = null;
        target.mRecyclerView = null;
        target.mIvEmpty = null;
        target.mLlEmptyView = null;
        target.mSmartRefreshLayout = null;

        // Detaching the listener breaks the link from the view back to the activity through the
        // anonymous class.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
    }
}
