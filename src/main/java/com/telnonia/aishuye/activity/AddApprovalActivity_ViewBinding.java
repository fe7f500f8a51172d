/*
 * Looks up AddApprovalActivity's views by id, stores them in the activity's fields, and sends
 * clicks on back, save, add and edit to the activity's onViewClicked. All binding happens once, in
 * the constructor, so the activity's layout must already be set when it runs. unbind reverses the
 * work: it nulls the fields and detaches the click listeners. It may run only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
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

/**
 * Binds AddApprovalActivity's views. Back, save, add and edit clicks all go to onViewClicked.
 */
public class AddApprovalActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private AddApprovalActivity target;

    /**
     * The clickable views are kept apart from the activity's fields so that unbind can still
     * remove their listeners after it has nulled those fields.
     */
    private View viewIvBack;
    private View viewBtnSave;
    private View viewIvAdd;
    private View viewBtnEdit;

    @UiThread
    public AddApprovalActivity_ViewBinding(AddApprovalActivity target) {
        // Uses the window's decor view as the search root, so an id anywhere in the activity's
        // view tree can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddApprovalActivity_ViewBinding(final AddApprovalActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source lacks the id. The description string names the field
        // and the method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // current one, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a listener are found and cast in one step. The call throws if the view is
        // missing or is not a TextView.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
        target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onViewClicked'");
        target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", Button.class);
        viewBtnEdit = view;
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
        AddApprovalActivity target = this.target;
        // A second unbind fails here, before it could reach the click views below, which are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mBtnSave = null;
        target.mRecyclerView = null;
        target.mLlBottom = null;
        target.mIvAdd = null;
        target.mBtnEdit = null;

        // Removing the listener stops the view from holding the anonymous listener, and through it
        // the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
        viewBtnEdit.setOnClickListener(null);
        viewBtnEdit = null;
    }
}
