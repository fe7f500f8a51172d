/*
 * Connects a ChooseMeteringActivity to its layout. The constructor looks up each view by id in the
 * given root, casts it to the field's type and assigns it to the activity. It also attaches a
 * click handler to the back row. unbind later reverses all of this, so construct the binding after
 * the content view is set and call unbind at most once, since a second call throws.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChooseMeteringActivity_ViewBinding implements Unbinder {
  private ChooseMeteringActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back row, because the activity's
   * own mRlBack field is nulled separately.
   */
  private View rlBackView;

  @UiThread
  public ChooseMeteringActivity_ViewBinding(ChooseMeteringActivity target) {
    // Uses the window's decor view as the search root, so every bound id must already exist in the
    // activity's content view; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseMeteringActivity_ViewBinding(final ChooseMeteringActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener forwards a click to onViewClicked with no view argument, since the
    // back row is the only clickable binding here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseMeteringActivity target = this.target;
    // Nulling target right after this check makes unbind one-shot: a repeated call finds null here
    // and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Removing the listener drops the anonymous handler, and with it the handler's captured
    // reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
