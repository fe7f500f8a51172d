/*
 * Connects a ContractListFragment to its list view, empty-state view and refresh layout by id when
 * the layout is inflated, and clears those fields again on unbind. ContractListFragment checks its
 * refresh-layout field for null, so clearing it here makes replies that arrive late skip updating
 * views.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContractListFragment_ViewBinding implements Unbinder {
  private ContractListFragment target;

  @UiThread
  public ContractListFragment_ViewBinding(ContractListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    // Each lookup fails with the given description if the layout lacks the id or the view has
    // another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractListFragment target = this.target;
    // A second unbind fails because the target was already cleared by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerView = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
  }
}
