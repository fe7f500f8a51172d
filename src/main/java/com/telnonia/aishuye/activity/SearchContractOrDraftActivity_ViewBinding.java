/*
 * Fills SearchContractOrDraftActivity's fields with its search icon, search box, cancel text,
 * list, empty-state views and refresh layout, all found by id in a root view. Only the cancel text
 * gets a click listener, which calls the activity's no-argument onViewClicked. unbind nulls every
 * field and detaches that listener, and throws if called a second time.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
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

public class SearchContractOrDraftActivity_ViewBinding implements Unbinder {
  private SearchContractOrDraftActivity target;

  /**
   * The only view with a listener, kept so unbind can remove it.
   */
  private View cancelView;

  @UiThread
  public SearchContractOrDraftActivity_ViewBinding(SearchContractOrDraftActivity target) {
    // Uses the decor view as the search root, so setContentView must have run or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchContractOrDraftActivity_ViewBinding(final SearchContractOrDraftActivity target,
      View source) {
    this.target = target;

    View view;
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    // Clicks are debounced, so a rapid double tap on cancel reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no view, because cancel is its only clickable binding.
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchContractOrDraftActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws rather than nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearchIcon = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
