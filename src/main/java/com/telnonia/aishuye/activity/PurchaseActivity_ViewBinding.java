/*
 * Connects PurchaseActivity's header views and pager to its fields, and sends taps on back, the
 * three tab buttons and add to its onViewClicked. The two-argument constructor finds every view
 * under a root view. The five clickable views are also kept here so unbind can remove their
 * listeners. unbind releases everything it set and may run only once.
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

public class PurchaseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A second unbind sees the null value and throws.
   */
  private PurchaseActivity target;

  /**
   * The five view fields exist only so unbind can reach the views whose listeners capture the
   * activity.
   */
  private View ivBackView;

  private View tvLeftButtonView;

  private View tvMiddleButtonView;

  private View tvRightButtonView;

  private View ivAddView;

  @UiThread
  public PurchaseActivity_ViewBinding(PurchaseActivity target) {
    // Looks views up from the decor view, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseActivity_ViewBinding(final PurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Throws IllegalStateException if iv_back is absent or is not an ImageView, so a layout
    // mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'mTvLeftButton' and method 'onViewClicked'");
    target.mTvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
    tvLeftButtonView = view;
    // The debouncing listener drops a rapid second tap. onViewClicked also ignores a tap on the
    // tab that is already current.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_button, "field 'mTvMiddleButton' and method 'onViewClicked'");
    target.mTvMiddleButton = Utils.castView(view, R.id.tv_middle_button, "field 'mTvMiddleButton'", TextView.class);
    tvMiddleButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
    target.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
    tvRightButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as the NoScrollViewPager type, so the element under this id in the layout must be that
    // class.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.no_scroll_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseActivity target = this.target;
    // Prevents a second unbind from reaching the listener views, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvLeftButton = null;
    target.mTvMiddleButton = null;
    target.mTvRightButton = null;
    target.mIvAdd = null;
    target.mViewPager = null;
    target.mLlRootView = null;

    // Removing each listener before dropping the view reference means the view no longer refers
    // back to the activity through the captured target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLeftButtonView.setOnClickListener(null);
    tvLeftButtonView = null;
    tvMiddleButtonView.setOnClickListener(null);
    tvMiddleButtonView = null;
    tvRightButtonView.setOnClickListener(null);
    tvRightButtonView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
