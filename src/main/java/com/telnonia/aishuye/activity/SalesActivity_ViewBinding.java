/*
 * Connects a SalesActivity to its layout. The constructor finds the status bar, the back and add
 * icons, the three tab buttons, the non-swiping pager and the root layout, and assigns each to the
 * activity's matching field. Five views get a debouncing click listener that forwards the clicked
 * view to onViewClicked, where the activity dispatches on its id. Each of those five views is also
 * kept in its own field so unbind can detach its listener. unbind clears every field and listener
 * and throws if run a second time.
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

public class SalesActivity_ViewBinding implements Unbinder {
    private SalesActivity target;

    /**
     * One field per clickable view; unbind uses them to detach exactly the listeners set in the
     * constructor.
     */
    private View viewIvBack;
    private View viewIvAdd;
    private View viewTvLeftButton;
    private View viewTvMiddleButton;
    private View viewTvRightButton;

    @UiThread
    public SalesActivity_ViewBinding(SalesActivity target) {
        // Searches the whole window, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SalesActivity_ViewBinding(final SalesActivity target, View source) {
        this.target = target;

        View view;
        target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
        // A layout without iv_back makes this lookup throw, naming both the field and the handler
        // in the message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        // Fast repeated clicks are dropped by the debouncing listener, so a double tap on a tab
        // button triggers only one selectTab.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three tab buttons are bound the same way, each forwarding to the shared
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'mTvLeftButton' and method 'onViewClicked'");
        target.mTvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
        viewTvLeftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_middle_button, "field 'mTvMiddleButton' and method 'onViewClicked'");
        target.mTvMiddleButton = Utils.castView(view, R.id.tv_middle_button, "field 'mTvMiddleButton'", TextView.class);
        viewTvMiddleButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
        target.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
        viewTvRightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The add icon also goes through onViewClicked, which opens the add screen for the current
        // tab.
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        viewIvAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up as NoScrollViewPager, so the layout must use that class for this id or the
        // cast inside the lookup fails.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.no_scroll_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SalesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the check above.
        this.target = null;

        target.mLlStatusBar = null;
        target.mIvBack = null;
        target.mTvLeftButton = null;
        target.mTvMiddleButton = null;
        target.mTvRightButton = null;
        target.mIvAdd = null;
        target.mViewPager = null;
        target.mLlRootView = null;

        // Listeners are removed through the stored views rather than through the activity's
        // fields, which were nulled just above.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvLeftButton.setOnClickListener(null);
        viewTvLeftButton = null;
        viewTvMiddleButton.setOnClickListener(null);
        viewTvMiddleButton = null;
        viewTvRightButton.setOnClickListener(null);
        viewTvRightButton = null;
        viewIvAdd.setOnClickListener(null);
        viewIvAdd = null;
    }
}
