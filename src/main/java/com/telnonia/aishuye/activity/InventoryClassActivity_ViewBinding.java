/*
 * Binds an InventoryClassActivity's views from a root view into the activity's fields: a status
 * bar, back and add buttons, title, list, empty-state views and root layout. The back and add
 * views also get click listeners that forward to the activity's onViewClicked. unbind reverses
 * this by clearing every field and listener, and it may run only once per binding.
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

public class InventoryClassActivity_ViewBinding implements Unbinder {
  private InventoryClassActivity target;

  /**
   * Kept so that unbind can detach the click listener after the activity's mIvBack field has been
   * cleared.
   */
  private View viewBack;

  private View viewAdd;

  @UiThread
  public InventoryClassActivity_ViewBinding(InventoryClassActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryClassActivity_ViewBinding(final InventoryClassActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // A single lookup serves both the field and the click handler. Butter Knife uses the
    // description string in the exception it throws when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing base class passes clicks to doClick and drops rapid repeat clicks, so a
    // double tap on back or add fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
    target.mIvAdd = Utils.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryClassActivity target = this.target;
    // Clearing target before the fields are nulled makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvAdd = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mLlRootView = null;

    // Detaching the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
