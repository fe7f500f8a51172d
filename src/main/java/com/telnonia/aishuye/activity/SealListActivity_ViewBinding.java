/*
 * Looks up the back icon, the two seal text views and the pager in a root view by id, stores them
 * in SealListActivity's fields, and sends clicks on the first three to the activity's
 * onViewClicked(View). The three clickable views are also kept here so that unbind can detach
 * their listeners. Construct it once the layout is in place; unbind may run only once, because a
 * second call throws.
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

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.util.NoScrollViewPager;

public class SealListActivity_ViewBinding implements Unbinder {
  private SealListActivity target;

  /**
   * These three views are held only so unbind can clear their click listeners; the activity's own
   * fields are nulled separately.
   */
  private View tvHandSealView;

  private View tvAuthSealView;

  private View ivBackView;

  @UiThread
  public SealListActivity_ViewBinding(SealListActivity target) {
    // Searches from the window's decor view, so the content view must already be set, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SealListActivity_ViewBinding(final SealListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // A debouncing listener ignores further clicks on debounced views until the main thread runs
    // the re-enable step it posts, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hand_seal, "field 'mTvHandSeal' and method 'onViewClicked'");
    target.mTvHandSeal = Utils.castView(view, R.id.tv_hand_seal, "field 'mTvHandSeal'", TextView.class);
    tvHandSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_seal, "field 'mTvAuthSeal' and method 'onViewClicked'");
    target.mTvAuthSeal = Utils.castView(view, R.id.tv_auth_seal, "field 'mTvAuthSeal'", TextView.class);
    tvAuthSealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager gets no click handler, so no reference to it is kept for unbind.
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, R.id.noScrollViewPager, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SealListActivity target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvHandSeal = null;
    target.mTvAuthSeal = null;
    target.mNoScrollViewPager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHandSealView.setOnClickListener(null);
    tvHandSealView = null;
    tvAuthSealView.setOnClickListener(null);
    tvAuthSealView = null;
  }
}
