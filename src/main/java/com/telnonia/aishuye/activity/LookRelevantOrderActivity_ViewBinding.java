/*
 * Looks up each widget of the activity's layout by id and stores it in the activity's fields. It
 * also wires the back button's click to the activity's no-argument onViewClicked(). unbind()
 * reverses both steps. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set or the lookups fail.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LookRelevantOrderActivity_ViewBinding implements Unbinder {
  private LookRelevantOrderActivity target;

  /**
   * Kept apart from the activity's mIvBack field so that unbind() can still remove the click
   * listener after that field has been nulled.
   */
  private View viewIvBack;

  @UiThread
  public LookRelevantOrderActivity_ViewBinding(LookRelevantOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LookRelevantOrderActivity_ViewBinding(final LookRelevantOrderActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and the string names the field in that error.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener folds taps made in quick succession into a single onViewClicked()
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mTvTotalInfo = Utils.findRequiredViewAsType(source, R.id.tv_total_info, "field 'mTvTotalInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookRelevantOrderActivity target = this.target;
    // A second unbind() call ends here, because the first one sets target to null before it clears
    // anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mLlRootView = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mTvTotalInfo = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
