/*
 * Binds three image views of a NotifyActivity layout to the activity's fields and sends their
 * clicks to its onViewClicked(View), then undoes all of it on unbind. The constructor finds each
 * view by id under a root view, casts it, keeps a private reference to it and attaches a
 * debouncing listener. unbind clears the activity's fields and detaches those listeners through
 * the kept references. A binding can be unbound only once, and both constructors are meant for the
 * UI thread.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  /**
   * These private references exist only so that unbind can still reach each view and remove its
   * listener after the activity's fields have been nulled.
   */
  private View ivBackView;

  private View ivSmsNotifyView;

  private View ivEmailNotifyView;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // The decor view is the lookup root, so the activity's content must already be set; otherwise
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with this description, so a layout without the
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners pass the clicked view, so onViewClicked has to tell them apart by
        // its id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sms_notify, "field 'mIvSmsNotify' and method 'onViewClicked'");
    target.mIvSmsNotify = Utils.castView(view, R.id.iv_sms_notify, "field 'mIvSmsNotify'", ImageView.class);
    ivSmsNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_email_notify, "field 'mIvEmailNotify' and method 'onViewClicked'");
    target.mIvEmailNotify = Utils.castView(view, R.id.iv_email_notify, "field 'mIvEmailNotify'", ImageView.class);
    ivEmailNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyActivity target = this.target;
    // A null target marks a binding that is already cleared, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvSmsNotify = null;
    target.mIvEmailNotify = null;

    // Each anonymous listener captured the final target parameter, so removing it stops the views
    // from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivSmsNotifyView.setOnClickListener(null);
    ivSmsNotifyView = null;
    ivEmailNotifyView.setOnClickListener(null);
    ivEmailNotifyView = null;
  }
}
