/*
 * Attaches the four TextViews of a Title4HomeFragment by id and nulls them on unbind, after which
 * the fragment's null checks make it skip event updates.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class Title4HomeFragment_ViewBinding implements Unbinder {
    private Title4HomeFragment target;

    @UiThread
    public Title4HomeFragment_ViewBinding(Title4HomeFragment target, View source) {
        this.target = target;

        // The id tv_title fills the sales title field; each lookup fails if the id is missing or
        // the view has another type.
        target.mTvSalesTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvSalesTitle'", TextView.class);
        target.mTvSalesCount = Utils.findRequiredViewAsType(source, R.id.tv_sales_count, "field 'mTvSalesCount'", TextView.class);
        target.mTvReceivablesTitle = Utils.findRequiredViewAsType(source, R.id.tv_receivables_title, "field 'mTvReceivablesTitle'", TextView.class);
        target.mTvReceivables = Utils.findRequiredViewAsType(source, R.id.tv_receivables, "field 'mTvReceivables'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Title4HomeFragment target = this.target;
        // target is nulled before the fields, so a second unbind throws here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSalesTitle = null;
        target.mTvSalesCount = null;
        target.mTvReceivablesTitle = null;
        target.mTvReceivables = null;
    }
}
