/*
 * Connects a Contract4ContractFragment to the views of its inflated layout. The constructor looks
 * up the status bar, tab bar, pager, search and back views by id and stores them in the fragment's
 * fields. It routes clicks on the two icons to onViewClicked through debouncing listeners. unbind
 * reverses this, nulling the fields and removing the listeners, and may run only once per binding.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnonia.aishuye.R;

public class Contract4ContractFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state marks a binding that is already
   * released.
   */
  private Contract4ContractFragment target;

  /**
   * Kept so unbind can remove the click listener attached in the constructor.
   */
  private View viewIvBack;

  private View viewIvSearch;

  @UiThread
  public Contract4ContractFragment_ViewBinding(final Contract4ContractFragment target, View source
  ) {
    this.target = target;

    View view;
    // A missing id makes the lookup fail with this description, which names both the field and the
    // click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'"
    );
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // Repeated rapid taps are ignored, so onViewClicked is not run twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'mIvSearch' and method 'onViewClicked'"
    );
    target.mIvSearch = Utils.castView(view, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Contract4ContractFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvBack = null;
    target.mLlStatusBar = null;
    target.mIvSearch = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops their reference to the fragment held through the target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
