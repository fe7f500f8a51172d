/*
 * Finds the views of the inventory control screen in a root view by resource id, stores them in
 * the activity's fields, and sends clicks on the back and add buttons to the activity's
 * onViewClicked. Every lookup is required, so the layout must already be inflated and must hold
 * each id. unbind undoes the work: it clears the fields and detaches both listeners, and it may
 * run only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InventoryControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; it is set to null by unbind, and that null is how a second
   * unbind call is detected.
   */
  private InventoryControlActivity target;

  /**
   * The same view as mIvBack, kept here so unbind can remove its listener even after the
   * activity's field has been nulled.
   */
  private View backView;

  /**
   * The same view as mAddInventory, kept for listener removal in unbind for the same reason as
   * backView.
   */
  private View addInventoryView;

  @UiThread
  public InventoryControlActivity_ViewBinding(InventoryControlActivity target) {
    // Searches from the window's decor view, so this form only works after the activity has set
    // its content view; any view in the whole window can match an id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InventoryControlActivity_ViewBinding(final InventoryControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view is
    // not of the given class; the quoted text names the field in that error message.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    // Find and cast are separate steps here so the uncast view can also be kept in backView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // Back and add share one handler, so onViewClicked has to branch on v's id; the debouncing
    // listener drops a click that arrives while an earlier debounced click is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_inventory, "field 'mAddInventory' and method 'onViewClicked'");
    target.mAddInventory = Utils.castView(view, R.id.add_inventory, "field 'mAddInventory'", ImageView.class);
    addInventoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", RelativeLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryControlActivity target = this.target;
    // Calling unbind twice fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mIvSearchIcon = null;
    target.mEtSearch = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mSmartRefreshLayout = null;
    target.mAddInventory = null;
    target.mLlSearch = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    // Removing the listener matters because the anonymous listener holds the activity, and the
    // view could otherwise keep it alive.
    backView.setOnClickListener(null);
    backView = null;
    addInventoryView.setOnClickListener(null);
    addInventoryView = null;
  }
}
