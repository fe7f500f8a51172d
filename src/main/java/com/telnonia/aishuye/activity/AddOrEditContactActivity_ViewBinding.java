/*
 * Connects the activity's annotated fields and click method to the views of its layout, and undoes
 * that link on unbind. The constructor finds each required view and casts it into the matching
 * field. It gives the back, delete and confirm views debouncing listeners that all forward to
 * onViewClicked. unbind clears those fields and listeners and may be called only once.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class AddOrEditContactActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a second call.
   */
  private AddOrEditContactActivity target;

  /**
   * These three views are kept so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewTvDel;

  private View viewTvConfirm;

  @UiThread
  public AddOrEditContactActivity_ViewBinding(AddOrEditContactActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditContactActivity_ViewBinding(final AddOrEditContactActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is absent, with a message naming the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat taps before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'mEtContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'mTvDel' and method 'onViewClicked'");
    target.mTvDel = Utils.castView(view, R.id.tv_del, "field 'mTvDel'", TextView.class);
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditContactActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtContact = null;
    target.mTvDel = null;
    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mTvConfirm = null;

    // Removing the listeners releases their references to the activity held by the views.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
