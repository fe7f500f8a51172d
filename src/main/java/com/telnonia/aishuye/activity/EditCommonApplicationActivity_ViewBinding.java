/*
 * Fills the fields of an EditCommonApplicationActivity with views looked up by id under a root
 * view, and wires clicks on the back image to the activity's no-argument onViewClicked. The
 * constructor sets every field and keeps the back view in a private field. Later, unbind nulls the
 * same fields and detaches that listener. The layout must already be in place when binding runs,
 * and unbind may be called only once.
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

public class EditCommonApplicationActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value is how unbind detects that the
     * binding was already released.
     */
    private EditCommonApplicationActivity target;

    /**
     * Held only so unbind can remove the click listener. The activity's own mIvBack reference is
     * cleared separately.
     */
    private View viewIvBack;

    @UiThread
    public EditCommonApplicationActivity_ViewBinding(EditCommonApplicationActivity target) {
        // Looks views up through the window's decor view, so the content layout must already be
        // set. Otherwise the first required lookup below throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCommonApplicationActivity_ViewBinding(final EditCommonApplicationActivity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // under source or the view is of another class. A layout that drops or retypes one of
        // these ids therefore fails here, at bind time.
        target.mTvTitle4SaleAndBuy = Utils.findRequiredViewAsType(source, R.id.tv_title_4_sale_and_buy, "field 'mTvTitle4SaleAndBuy'", TextView.class);
        target.mRvSaleBuy = Utils.findRequiredViewAsType(source, R.id.rv_sale_buy, "field 'mRvSaleBuy'", RecyclerView.class);
        target.mTvTitleInventoryControl = Utils.findRequiredViewAsType(source, R.id.tv_title_inventory_control, "field 'mTvTitleInventoryControl'", TextView.class);
        target.mRvInventoryControl = Utils.findRequiredViewAsType(source, R.id.rv_inventory_control, "field 'mRvInventoryControl'", RecyclerView.class);
        target.mTvTitleCrm = Utils.findRequiredViewAsType(source, R.id.tv_title_crm, "field 'mTvTitleCrm'", TextView.class);
        target.mRvCrm = Utils.findRequiredViewAsType(source, R.id.rv_crm, "field 'mRvCrm'", RecyclerView.class);
        target.mTvBaseSetting = Utils.findRequiredViewAsType(source, R.id.tv_base_setting, "field 'mTvBaseSetting'", TextView.class);
        target.mRvBaseSetting = Utils.findRequiredViewAsType(source, R.id.rv_base_setting, "field 'mRvBaseSetting'", RecyclerView.class);
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // The view is fetched untyped because it serves both the mIvBack field and a listener. The
        // message names both, so a missing id reports everything that depended on it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores a click that arrives before its posted reset runs on the
        // main thread, so a quick double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.mTvCommonApplication = Utils.findRequiredViewAsType(source, R.id.tv_common_application, "field 'mTvCommonApplication'", TextView.class);
        target.mRvCommonApplication = Utils.findRequiredViewAsType(source, R.id.rv_common_application, "field 'mRvCommonApplication'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCommonApplicationActivity target = this.target;
        // Reading target into a local and nulling the field first makes a second unbind throw
        // instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle4SaleAndBuy = null;
        target.mRvSaleBuy = null;
        target.mTvTitleInventoryControl = null;
        target.mRvInventoryControl = null;
        target.mTvTitleCrm = null;
        target.mRvCrm = null;
        target.mTvBaseSetting = null;
        target.mRvBaseSetting = null;
        target.mLlStatusBar = null;
        target.mIvBack = null;
        target.mTvCommonApplication = null;
        target.mRvCommonApplication = null;

        // The anonymous listener captured target, so removing it stops the back view from keeping
        // the released activity reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
