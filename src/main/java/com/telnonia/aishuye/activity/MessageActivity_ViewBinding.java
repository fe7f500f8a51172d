/*
 * Binds MessageActivity's views from its layout into the activity's fields, and sends clicks on
 * the back image to onViewClicked(); unbind() undoes both. The constructor needs the layout
 * already set so that the lookups find their views, and unbind() may run only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity activity;

  /**
   * Kept only so unbind() can detach the click listener set on the back view.
   */
  private View backView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity activity) {
    // With no explicit root, views are looked up under the window's decor view, which holds the
    // activity's content.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity activity, View view) {
    this.activity = activity;

    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    activity.mIvBack = Utils.castView(view1, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked();
      }
    });
    activity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    activity.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    activity.mLlEmptyView = Utils.findRequiredViewAsType(view, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    activity.mIvEmpty = Utils.findRequiredViewAsType(view, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity activity = this.activity;
    // Clearing this field first makes a second unbind() throw instead of clearing the fields
    // again.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.mIvBack = null;
    activity.mRecyclerView = null;
    activity.mSmartRefreshLayout = null;
    activity.mLlEmptyView = null;
    activity.mIvEmpty = null;

    // The listener is removed because the anonymous listener captures the activity and would
    // otherwise keep it reachable from the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
