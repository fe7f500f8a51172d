/*
 * Binds views from a WarehouseControlActivity layout into the activity's fields and sends clicks
 * on the back and add icons to the activity's onViewClicked(View). unbind undoes all of this. The
 * one-argument constructor searches from the window's decor view, and the two-argument constructor
 * does the lookups; each findRequiredView call fails if its id is absent. The two clickable views
 * are also kept in private fields so unbind can detach their listeners. unbind can succeed only
 * once per binding.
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

public class WarehouseControlActivity_ViewBinding implements Unbinder {
  private WarehouseControlActivity target;

  /**
   * Kept only so unbind can clear this view's click listener, since the activity's own field is
   * nulled separately.
   */
  private View viewIvBack;

  private View viewIvAdd;

  @UiThread
  public WarehouseControlActivity_ViewBinding(WarehouseControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WarehouseControlActivity_ViewBinding(final WarehouseControlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // A debounced listener ignores a quick second tap until it re-enables itself, and it passes
    // the clicked view along so onViewClicked can tell back from add.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    WarehouseControlActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvAdd = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // activity through the anonymous listener classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
