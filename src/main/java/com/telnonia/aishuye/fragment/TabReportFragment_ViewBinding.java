/*
 * Connects a TabReportFragment to its title and grid views by id and later detaches them; unbind
 * works once, and a second call throws because target is already null.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class TabReportFragment_ViewBinding implements Unbinder {
    private TabReportFragment target;

    @UiThread
    public TabReportFragment_ViewBinding(TabReportFragment target, View source) {
        this.target = target;

        // Each lookup fails at construction if the id is missing from source or the view is not of
        // the stated type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvContent = null;
    }
}
