/*
 * Binds DraftListActivity's back icon, search icon, empty-state layout, list and refresh layout to
 * the activity's fields, using ButterKnife's lookup helpers, and sends taps on the two icons to
 * the activity's onViewClicked. The constructor resolves every view in one pass and throws as soon
 * as an id is missing or has an unexpected class. unbind reverses this by clearing the fields and
 * listeners, and it works only once per instance.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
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

public class DraftListActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs. A null value marks the binding as already cleared.
     */
    private DraftListActivity target;

    /**
     * Kept apart from the activity's fields so that unbind can still detach the listeners after
     * those fields are nulled.
     */
    private View viewIvBack;
    private View viewIvSearch;

    @UiThread
    public DraftListActivity_ViewBinding(DraftListActivity target) {
        // Searches under the window's decor view, so the activity must already have set its
        // content view, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DraftListActivity_ViewBinding(final DraftListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // Both listeners call the same onViewClicked, so that method has to tell the back and
        // search icons apart by the view it receives, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
        target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DraftListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mLlEmptyView = null;
        target.mIvSearch = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;

        // Each anonymous listener captured target, so removing it cuts the reference from the view
        // back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
