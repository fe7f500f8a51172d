/*
 * Binds MeteringActivity's root layout, tab labels, back and add images and pager into the
 * activity's fields. It wires the back image, both tab labels and the add image to the one
 * onViewClicked(View) handler, which tells them apart by id. unbind() clears the fields and those
 * four listeners, and may run only once.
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

public class MeteringActivity_ViewBinding implements Unbinder {
  private MeteringActivity activity;

  private View backView;

  /**
   * Each clickable view is kept only so unbind() can remove its listener; the pager and root
   * layout get no listener and so need no reference.
   */
  private View singleMeteringView;

  private View multiMeteringView;

  private View addView;

  @UiThread
  public MeteringActivity_ViewBinding(MeteringActivity activity) {
    // Uses the window's decor view, which holds the activity's content, as the lookup root.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MeteringActivity_ViewBinding(final MeteringActivity activity, View view) {
    this.activity = activity;

    activity.ll_root_view = Utils.findRequiredViewAsType(view, R.id.ll_root_view, "field 'll_root_view'", LinearLayout.class);

    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    activity.mIvBack = Utils.castView(view1, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view1;
    // Each listener passes the clicked view through, so a new clickable id needs both a listener
    // here and a case in onViewClicked().
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.tv_single_metering, "field 'mTvSingleMetering' and method 'onViewClicked'");
    activity.mTvSingleMetering = Utils.castView(view2, R.id.tv_single_metering, "field 'mTvSingleMetering'", TextView.class);
    singleMeteringView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.tv_multi_metering, "field 'mTvMultiMetering' and method 'onViewClicked'");
    activity.mTvMultiMetering = Utils.castView(view3, R.id.tv_multi_metering, "field 'mTvMultiMetering'", TextView.class);
    multiMeteringView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    activity.mIvAdd = Utils.castView(view4, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    addView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.mViewPager = Utils.findRequiredViewAsType(view, R.id.no_scroll_view_pager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeteringActivity activity = this.activity;
    // Nulling the activity before clearing makes a repeated unbind() throw rather than reach the
    // view references that are already null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.ll_root_view = null;
    activity.mIvBack = null;
    activity.mTvSingleMetering = null;
    activity.mTvMultiMetering = null;
    activity.mIvAdd = null;
    activity.mViewPager = null;

    // Listeners are removed because each anonymous listener captures the activity and would keep
    // it reachable from its view.
    backView.setOnClickListener(null);
    backView = null;
    singleMeteringView.setOnClickListener(null);
    singleMeteringView = null;
    multiMeteringView.setOnClickListener(null);
    multiMeteringView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
