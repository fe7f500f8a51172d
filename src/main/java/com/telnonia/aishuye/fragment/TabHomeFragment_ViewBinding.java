/*
 * Binds the home tab's layout views to fields of TabHomeFragment by id through ButterKnife's
 * required lookups, which fail with an exception when a view is missing or has another type. The
 * edit button is the one clickable view: its clicks go through a debouncing listener to the
 * fragment's onViewClicked. unbind reverses the construction by clearing the fragment's fields and
 * the listener, and it may run only once.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TabHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that is how a second unbind
   * is detected.
   */
  private TabHomeFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach the view to detach its listener
   * after that field is nulled.
   */
  private View viewEditCommonApplication;

  @UiThread
  public TabHomeFragment_ViewBinding(final TabHomeFragment target, View source) {
    this.target = target;

    View view;
    target.mVpTabHome = Utils.findRequiredViewAsType(source, R.id.vp_tab_home, "field 'mVpTabHome'", ViewPager.class);
    target.mIvLeftPoint = Utils.findRequiredViewAsType(source, R.id.iv_left_point, "field 'mIvLeftPoint'", ImageView.class);
    target.mIvRightPoint = Utils.findRequiredViewAsType(source, R.id.iv_right_point, "field 'mIvRightPoint'", ImageView.class);
    target.mSimpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.simpleMarqueeView, "field 'mSimpleMarqueeView'", MarqueeView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Uses findRequiredView plus castView rather than the one-step lookup because the raw View is
    // also needed for the listener; the description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_edit_common_application, "field 'mIvEditCommonApplication' and method 'onViewClicked'");
    target.mIvEditCommonApplication = Utils.castView(view, R.id.iv_edit_common_application, "field 'mIvEditCommonApplication'", ImageView.class);
    viewEditCommonApplication = view;
    // The debouncing listener ignores rapid repeat taps, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.llNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'llNothing'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabHomeFragment target = this.target;
    // A second unbind fails here instead of dereferencing the already cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpTabHome = null;
    target.mIvLeftPoint = null;
    target.mIvRightPoint = null;
    target.mSimpleMarqueeView = null;
    target.mRecyclerView = null;
    target.mIvEditCommonApplication = null;
    target.mSmartRefreshLayout = null;
    target.llNothing = null;

    // The anonymous listener captures the fragment, so removing it stops the view from holding the
    // fragment after unbinding.
    viewEditCommonApplication.setOnClickListener(null);
    viewEditCommonApplication = null;
  }
}
