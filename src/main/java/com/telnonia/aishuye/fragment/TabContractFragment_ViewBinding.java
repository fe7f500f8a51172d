/*
 * Wires TabContractFragment to its layout with ButterKnife. The constructor looks up each required
 * view in source, casts it, and stores it in the fragment's fields. It also gives the search icon
 * a debouncing click listener that calls onViewClicked. unbind clears those fields and the
 * listener, and a null target marks the bindings as already cleared.
 */
package com.telnonia.aishuye.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class TabContractFragment_ViewBinding implements Unbinder {
  private TabContractFragment target;

  private View searchView;

  @UiThread
  public TabContractFragment_ViewBinding(final TabContractFragment target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'");
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    // Kept so unbind can detach the click listener after the fragment's field has been nulled.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabContractFragment target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvSearch = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listener drops its captured reference to the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
