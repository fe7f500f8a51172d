/*
 * Binds the four view fields of a LoginActivity from a source view. Register and back get
 * debounced click listeners that forward to onViewClicked, and this binder keeps those two views
 * so that unbind can remove their listeners after nulling the activity's fields. Every lookup
 * throws if its id is missing or has the wrong type.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.util.NoScrollViewPager;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewTvRegister;
    private View viewIvBack;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // The whole window's decor view is the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // An untyped lookup lets the same view fill mTvRegister and also be kept for removing its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab layout and the pager are bound without listeners; LoginActivity wires them
        // together itself.
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        target.mVpLogin = Utils.findRequiredViewAsType(source, R.id.vp_login, "field 'mVpLogin'", NoScrollViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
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
        LoginActivity target = this.target;
        // A second unbind throws rather than clearing already-null state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRegister = null;
        target.mTabLayout = null;
        target.mVpLogin = null;
        target.mIvBack = null;

        // Each listener captured the activity, so it is removed here through the binder's own view
        // copies, since the activity's fields are already null.
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
