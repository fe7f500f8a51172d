/*
 * Connects SealListFragment's annotated fields to views in the inflated layout and routes clicks
 * on the add row to onViewClicked. unbind later clears those fields and removes the listener. Each
 * required lookup fails with a message naming the field when its view id is missing.
 */
package com.telnonia.aishuye.fragment;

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

public class SealListFragment_ViewBinding implements Unbinder {
  private SealListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View addSealView;

  @UiThread
  public SealListFragment_ViewBinding(final SealListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvAddSeal = Utils.findRequiredViewAsType(source, R.id.tv_add_seal, "field 'mTvAddSeal'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_seal, "field 'mLlAddSeal' and method 'onViewClicked'");
    target.mLlAddSeal = Utils.castView(view, R.id.ll_add_seal, "field 'mLlAddSeal'", LinearLayout.class);
    addSealView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the add
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SealListFragment target = this.target;
    // Works only once per binding: a second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mTvAddSeal = null;
    target.mLlAddSeal = null;

    // Removing the listener releases its reference to the fragment.
    addSealView.setOnClickListener(null);
    addSealView = null;
  }
}
