/*
 * Connects AddSalesActivity to its layout. The constructor looks up seven views by id, stores them
 * in the activity's fields, and sends clicks on the back icon and the three tab buttons to
 * onViewClicked. The binder keeps its own references to the four clickable views, so unbind can
 * detach their listeners after the activity's fields are cleared. Binding must happen before the
 * activity touches any bound field, and unbind may run only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.util.NoScrollViewPager;

public class AddSalesActivity_ViewBinding implements Unbinder {
    private AddSalesActivity target;

    private View viewIvBack;

    private View viewTvLeftButton;

    private View viewTvMiddleButton;

    private View viewTvRightButton;

    @UiThread
    public AddSalesActivity_ViewBinding(AddSalesActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddSalesActivity_ViewBinding(final AddSalesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, quoting the description, if the id is missing or the view
        // has another type. A layout change then fails at bind time rather than later as a null
        // field.
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // Kept here because unbind nulls target.mIvBack before it removes this listener.
        viewIvBack = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has
        // finished, so a quick double tap on back or a tab runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'mTvLeftButton' and method 'onViewClicked'");
        target.mTvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
        viewTvLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_middle_button, "field 'mTvMiddleButton' and method 'onViewClicked'");
        target.mTvMiddleButton = Utils.castView(view, R.id.tv_middle_button, "field 'mTvMiddleButton'", TextView.class);
        viewTvMiddleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
        target.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
        viewTvRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.no_scroll_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddSalesActivity target = this.target;
        // Clearing target first makes a second unbind throw rather than quietly clear again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlStatusBar = null;
        target.mIvBack = null;
        target.mTvLeftButton = null;
        target.mTvMiddleButton = null;
        target.mTvRightButton = null;
        target.mViewPager = null;
        target.mLlRootView = null;

        // Removing the listeners releases the anonymous classes, which hold the activity through
        // the captured target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvLeftButton.setOnClickListener(null);
        viewTvLeftButton = null;
        viewTvMiddleButton.setOnClickListener(null);
        viewTvMiddleButton = null;
        viewTvRightButton.setOnClickListener(null);
        viewTvRightButton = null;
    }
}
