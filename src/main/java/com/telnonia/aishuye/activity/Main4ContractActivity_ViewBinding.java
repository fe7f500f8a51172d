/*
 * Wires Main4ContractActivity's bound fields and sends clicks on the home and contract tab
 * containers to its onViewClicked. It is built either with the activity alone, which searches its
 * decor view, or with an explicit root view. unbind then clears every field and listener exactly
 * once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.util.NoScrollViewPager;

public class Main4ContractActivity_ViewBinding implements Unbinder {
    private Main4ContractActivity target;

    private View rlHomeView;

    private View rlContractView;

    @UiThread
    public Main4ContractActivity_ViewBinding(Main4ContractActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Main4ContractActivity_ViewBinding(final Main4ContractActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from the layout or has the wrong type, and the
        // quoted text names the field in that failure.
        target.mLLRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view,
                "field 'mLLRootView'", LinearLayout.class);
        target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main,
                "field 'mVpMain'", NoScrollViewPager.class);
        target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home,
                "field 'mIvHome'", ImageView.class);
        target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home,
                "field 'mTvHome'", TextView.class);
        rlHomeView = Utils.findRequiredView(source, R.id.rl_home,
                "field 'mRlHome' and method 'onViewClicked'");
        target.mRlHome = Utils.castView(rlHomeView, R.id.rl_home,
                "field 'mRlHome'", RelativeLayout.class);
        // DebouncingOnClickListener filters rapid repeated clicks. Both tabs share onViewClicked,
        // which branches on the view id.
        rlHomeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvContract = Utils.findRequiredViewAsType(source, R.id.iv_contract,
                "field 'mIvContract'", ImageView.class);
        // The contract tab's text is found under the id tv_classify.
        target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_classify,
                "field 'mTvContract'", TextView.class);
        rlContractView = Utils.findRequiredView(source, R.id.rl_contract,
                "field 'mRlContract' and method 'onViewClicked'");
        target.mRlContract = Utils.castView(rlContractView, R.id.rl_contract,
                "field 'mRlContract'", RelativeLayout.class);
        rlContractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar,
                "field 'mLlBottomBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared first, so a second unbind finds null and throws instead of clearing
        // twice.
        Main4ContractActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLLRootView = null;
        target.mVpMain = null;
        target.mIvHome = null;
        target.mTvHome = null;
        target.mRlHome = null;
        target.mIvContract = null;
        target.mTvContract = null;
        target.mRlContract = null;
        target.mLlBottomBar = null;

        // Removing the listeners stops the views from keeping references to handlers that hold the
        // activity.
        rlHomeView.setOnClickListener(null);
        rlHomeView = null;
        rlContractView.setOnClickListener(null);
        rlContractView = null;
    }
}
