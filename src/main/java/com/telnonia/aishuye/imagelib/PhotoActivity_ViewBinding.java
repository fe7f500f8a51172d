/*
 * Wires PhotoActivity's annotated views and click handler through ButterKnife. The constructor
 * looks up each required view by id in the given root, casts it into the target's field and routes
 * the back and delete buttons to onViewClicked. unbind reverses this by clearing the fields and
 * detaching both listeners, and it can run only once per binding.
 */
package com.telnonia.aishuye.imagelib;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View rlBackView;

  private View rlDelView;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // ButterKnife fails with this description if the id is missing from the layout, so the layout
    // must contain every bound view.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a second click that arrives before the first one is handled,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRltitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'mRltitleBar'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_del, "field 'mRlDel' and method 'onViewClicked'");
    target.mRlDel = Utils.castView(view, R.id.rl_del, "field 'mRlDel'", RelativeLayout.class);
    rlDelView = view;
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
    PhotoActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mRltitleBar = null;
    target.mTvTitle = null;
    target.mRlDel = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlDelView.setOnClickListener(null);
    rlDelView = null;
  }
}
