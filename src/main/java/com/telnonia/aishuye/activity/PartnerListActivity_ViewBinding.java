/*
 * Wires the partner list screen's views into the fields of a PartnerListActivity and sends taps on
 * the back, delete and add controls to its single onViewClicked. The two-argument constructor
 * looks up each view by id under a root view and stores it in the activity. The three clickable
 * views are also kept in private fields here, only so unbind can later detach their listeners.
 * unbind nulls every field it filled and may run only once; a second call throws
 * IllegalStateException.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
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
import com.telnonia.aishuye.util.QuickIndexBar;

public class PartnerListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Setting it to null marks the binding as cleared, and a repeat unbind
   * detects that state.
   */
  private PartnerListActivity target;

  /**
   * Kept only so unbind can remove this view's click listener, which captures the activity.
   */
  private View ivBackView;

  private View tvDelView;

  private View ivAddView;

  @UiThread
  public PartnerListActivity_ViewBinding(PartnerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerListActivity_ViewBinding(final PartnerListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing from the layout, with
    // an error message that carries the quoted field description. The typed forms also throw if
    // the view is not of the given class.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so a quick double tap calls onViewClicked once. All three buttons share this
    // one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onViewClicked'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", TextView.class);
    tvDelView = view;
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
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mQuickIndexBar = Utils.findRequiredViewAsType(source, R.id.quickIndexBar, "field 'mQuickIndexBar'", QuickIndexBar.class);
    target.mIvIndexBar = Utils.findRequiredViewAsType(source, R.id.iv_index_bar, "field 'mIvIndexBar'", ImageView.class);
    target.mTvWorld = Utils.findRequiredViewAsType(source, R.id.tv_world, "field 'mTvWorld'", TextView.class);
    target.mRlDataView = Utils.findRequiredViewAsType(source, R.id.rl_data_view, "field 'mRlDataView'", RelativeLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerListActivity target = this.target;
    // Throwing here stops a second unbind from calling setOnClickListener on the listener views,
    // which are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvDel = null;
    target.mIvAdd = null;
    target.mEtSearch = null;
    target.mIvSearchIcon = null;
    target.mRecyclerView = null;
    target.mQuickIndexBar = null;
    target.mIvIndexBar = null;
    target.mTvWorld = null;
    target.mRlDataView = null;
    target.mRlSearch = null;
    target.mTvTitle = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Removing the listener means the view no longer reaches the activity through the anonymous
    // listener, which holds the final target reference.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
