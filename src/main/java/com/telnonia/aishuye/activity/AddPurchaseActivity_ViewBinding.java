/*
 * Binds the purchase activity's header and pager views into its fields, and sends taps on the back
 * arrow and the three tab buttons to onViewClicked, which switches on the view id. The click views
 * are also held here so unbind can detach their listeners. unbind clears everything and throws if
 * it is called a second time.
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

public class AddPurchaseActivity_ViewBinding implements Unbinder {
  private AddPurchaseActivity activity;

  private View ivBackClick;

  private View tvLeftButtonClick;

  private View tvMiddleButtonClick;

  private View tvRightButtonClick;

  /**
   * Searches from the window's decor view, so the content view must be set before this binding is
   * built.
   */
  @UiThread
  public AddPurchaseActivity_ViewBinding(AddPurchaseActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Every lookup throws if the id is missing from source or the view has another type. The pager
   * id, for example, must resolve to a NoScrollViewPager.
   */
  @UiThread
  public AddPurchaseActivity_ViewBinding(final AddPurchaseActivity activity, View source) {
    this.activity = activity;

    activity.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    activity.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackClick = view;
    // The debouncing listener collapses a rapid double tap into a single onViewClicked call, so a
    // tab switch or back press is not repeated.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_button, "field 'mTvLeftButton' and method 'onViewClicked'");
    activity.mTvLeftButton = Utils.castView(view, R.id.tv_left_button, "field 'mTvLeftButton'", TextView.class);
    tvLeftButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_button, "field 'mTvMiddleButton' and method 'onViewClicked'");
    activity.mTvMiddleButton = Utils.castView(view, R.id.tv_middle_button, "field 'mTvMiddleButton'", TextView.class);
    tvMiddleButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_button, "field 'mTvRightButton' and method 'onViewClicked'");
    activity.mTvRightButton = Utils.castView(view, R.id.tv_right_button, "field 'mTvRightButton'", TextView.class);
    tvRightButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.no_scroll_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    activity.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
  }

  /**
   * Nulling activity first makes a second call fail at once. Listeners are removed after the
   * fields are cleared, using the views kept in this object.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddPurchaseActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mLlStatusBar = null;
    activity.mIvBack = null;
    activity.mTvLeftButton = null;
    activity.mTvMiddleButton = null;
    activity.mTvRightButton = null;
    activity.mViewPager = null;
    activity.mLlRootView = null;

    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    tvLeftButtonClick.setOnClickListener(null);
    tvLeftButtonClick = null;
    tvMiddleButtonClick.setOnClickListener(null);
    tvMiddleButtonClick = null;
    tvRightButtonClick.setOnClickListener(null);
    tvRightButtonClick = null;
  }
}
