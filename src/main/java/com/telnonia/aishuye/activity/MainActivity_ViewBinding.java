/*
 * Connects MainActivity to its layout. The constructor finds the pager, the bottom bar, the root
 * layout and each tab's icon, label and container inside a source view, and stores each one in the
 * activity's field. It also gives the five tab containers click listeners, which all forward the
 * clicked view to the activity's onViewClicked. The one-argument constructor searches the window's
 * decor view, so the activity's content view must already be set. unbind undoes the constructor
 * and may run only once; the click-view fields exist so that it can remove the listeners it
 * attached.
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

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value is how unbind detects that it has
   * already run.
   */
  private MainActivity target;

  /**
   * Kept only so unbind can remove the listener set on the home tab. The other four click-view
   * fields below serve the same purpose for their tabs.
   */
  private View homeClickView;

  private View addClickView;

  private View applyClickView;

  private View reportClickView;

  private View mineClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException when the id is missing from source or the view has
    // a different class. The quoted text only names the binding in that error message.
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", NoScrollViewPager.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mTvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'mTvHome'", TextView.class);
    // Clickable containers are first fetched as plain views. The same reference is then cast into
    // the field, kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_home, "field 'mRlHome' and method 'onViewClicked'");
    target.mRlHome = Utils.castView(view, R.id.rl_home, "field 'mRlHome'", RelativeLayout.class);
    homeClickView = view;
    // All five listeners call the same onViewClicked, so the activity has to tell the tabs apart
    // by the clicked view's id. The debouncing base class ignores a repeated click that arrives
    // before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvApply = Utils.findRequiredViewAsType(source, R.id.iv_apply, "field 'mIvApply'", ImageView.class);
    target.mTvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_Add, "field 'mRlAdd' and method 'onViewClicked'");
    target.mRlAdd = Utils.castView(view, R.id.rl_Add, "field 'mRlAdd'", RelativeLayout.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply, "field 'mRlApply' and method 'onViewClicked'");
    target.mRlApply = Utils.castView(view, R.id.rl_apply, "field 'mRlApply'", RelativeLayout.class);
    applyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mIvReport'", ImageView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'mTvReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'mRlReport' and method 'onViewClicked'");
    target.mRlReport = Utils.castView(view, R.id.rl_report, "field 'mRlReport'", RelativeLayout.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvMine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'mIvMine'", ImageView.class);
    target.mIvNotifyMine = Utils.findRequiredViewAsType(source, R.id.iv_notify_mine, "field 'mIvNotifyMine'", ImageView.class);
    target.mTvMine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'mRlMine' and method 'onViewClicked'");
    target.mRlMine = Utils.castView(view, R.id.rl_mine, "field 'mRlMine'", RelativeLayout.class);
    mineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'mLlBottomBar'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so its view fields can still be
    // reset. A second call finds the field null and throws.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view references means it no longer holds the views once the binding
    // is released.
    target.mVpMain = null;
    target.mIvHome = null;
    target.mTvHome = null;
    target.mRlHome = null;
    target.mIvApply = null;
    target.mTvApply = null;
    target.mRlAdd = null;
    target.mIvAdd = null;
    target.mTvAdd = null;
    target.mRlApply = null;
    target.mIvReport = null;
    target.mTvReport = null;
    target.mRlReport = null;
    target.mIvMine = null;
    target.mIvNotifyMine = null;
    target.mTvMine = null;
    target.mRlMine = null;
    target.mLlBottomBar = null;
    target.mLlRootView = null;

    // Removing each listener drops the anonymous listener objects, which reach the activity
    // through the captured target.
    homeClickView.setOnClickListener(null);
    homeClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    applyClickView.setOnClickListener(null);
    applyClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    mineClickView.setOnClickListener(null);
    mineClickView = null;
  }
}
