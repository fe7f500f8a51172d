/*
 * Connects a ContactList4ERPActivity to its layout. The constructor finds each view by id in the
 * given root, casts it to the field's type and assigns it. It wires the back and add icons to the
 * activity's onViewClicked(View), which tells them apart by id. unbind clears the fields and both
 * click listeners, and may be called only once.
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

public class ContactList4ERPActivity_ViewBinding implements Unbinder {
  private ContactList4ERPActivity target;

  /**
   * The back and add views are kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View ivBackView;

  private View ivAddView;

  @UiThread
  public ContactList4ERPActivity_ViewBinding(ContactList4ERPActivity target) {
    // Searches from the window's decor view, so every bound id must exist in the content view
    // already set; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactList4ERPActivity_ViewBinding(final ContactList4ERPActivity target, View source) {
    this.target = target;

    View view;
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // Both icons share one handler, and the clicked view is passed on so onViewClicked can switch
    // on its id.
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'mIvEmpty'", ImageView.class);
    target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mLlNoPermission = Utils.findRequiredViewAsType(source, R.id.ll_no_permission, "field 'mLlNoPermission'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactList4ERPActivity target = this.target;
    // A second call throws, because the first call nulled target on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlStatusBar = null;
    target.mIvBack = null;
    target.mIvAdd = null;
    target.mRecyclerView = null;
    target.mIvEmpty = null;
    target.mLlEmptyView = null;
    target.mLlRootView = null;
    target.mLlNoPermission = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
