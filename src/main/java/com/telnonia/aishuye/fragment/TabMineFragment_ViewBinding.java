/*
 * Binds TabMineFragment's layout views to its fields by id with ButterKnife's required lookups,
 * which throw when a view is missing or has the wrong type. Eight of the views are clickable rows
 * or links; each gets a debouncing listener that forwards to the fragment's single onViewClicked,
 * which tells them apart by view id. Each clickable view is also kept in a private field so that
 * unbind can detach its listener after clearing the fragment's fields. unbind is allowed once; a
 * second call throws.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class TabMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private TabMineFragment target;

  /**
   * These view fields exist only so that unbind can remove the listeners; they mirror the
   * fragment's clickable fields.
   */
  private View viewYhxy;

  private View viewFeedback;

  private View viewMessage;

  private View viewNotice;

  private View viewYszc;

  private View viewContact;

  private View viewLogout;

  private View viewChangePsw;

  @UiThread
  public TabMineFragment_ViewBinding(final TabMineFragment target, View source) {
    this.target = target;

    View view;
    // Lookup order follows declaration and has no effect on behaviour; any missing id fails the
    // whole binding at construction.
    target.mLlStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_status_bar, "field 'mLlStatusBar'", LinearLayout.class);
    target.mIvHeadPic = Utils.findRequiredViewAsType(source, R.id.iv_head_pic, "field 'mIvHeadPic'", ImageView.class);
    // The tv_user_name view is bound to mTvCompanyName, and the fragment writes the company name
    // into it.
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    // Clickable views are found as plain View first so the same reference can take the listener;
    // the description names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.rl_change_psw, "field 'mRlChangePsw' and method 'onViewClicked'");
    target.mRlChangePsw = Utils.castView(view, R.id.rl_change_psw, "field 'mRlChangePsw'", RelativeLayout.class);
    viewChangePsw = view;
    // Debouncing ignores rapid repeat taps, so, for example, a double tap on logout opens the
    // confirm dialog path only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "field 'mRlContact' and method 'onViewClicked'");
    target.mRlContact = Utils.castView(view, R.id.rl_contact, "field 'mRlContact'", RelativeLayout.class);
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views, so no listener and no saved view field.
    target.mTvNothing = Utils.findRequiredViewAsType(source, R.id.tv_nothing, "field 'mTvNothing'", TextView.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'mRlMessage' and method 'onViewClicked'");
    target.mRlMessage = Utils.castView(view, R.id.rl_message, "field 'mRlMessage'", RelativeLayout.class);
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_notice, "field 'mRlNotice' and method 'onViewClicked'");
    target.mRlNotice = Utils.castView(view, R.id.rl_notice, "field 'mRlNotice'", RelativeLayout.class);
    viewNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'mRlFeedback' and method 'onViewClicked'");
    target.mRlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'mRlFeedback'", RelativeLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    // The two agreement links are clickable like the rows; onViewClicked maps them to
    // XieyiActivity with type 1 and type 2.
    view = Utils.findRequiredView(source, R.id.tvYhxy, "field 'tvYhxy' and method 'onViewClicked'");
    target.tvYhxy = Utils.castView(view, R.id.tvYhxy, "field 'tvYhxy'", TextView.class);
    viewYhxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYszc, "field 'tvYszc' and method 'onViewClicked'");
    target.tvYszc = Utils.castView(view, R.id.tvYszc, "field 'tvYszc'", TextView.class);
    viewYszc = view;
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
    TabMineFragment target = this.target;
    // Throws on a repeat call, before any of the already-null saved views would be touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its view references; the fragment must not use them
    // after unbinding.
    target.mLlStatusBar = null;
    target.mIvHeadPic = null;
    target.mTvCompanyName = null;
    target.mTvEmail = null;
    target.mRlChangePsw = null;
    target.mRlContact = null;
    target.mTvNothing = null;
    target.mTvMessageCount = null;
    target.mRlMessage = null;
    target.mRlNotice = null;
    target.mRlFeedback = null;
    target.mTvLogout = null;
    target.mTvAccount = null;
    target.tvYhxy = null;
    target.tvYszc = null;

    // Each anonymous listener captures the fragment, so clearing it stops the views from keeping
    // the fragment reachable.
    viewChangePsw.setOnClickListener(null);
    viewChangePsw = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewNotice.setOnClickListener(null);
    viewNotice = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewYhxy.setOnClickListener(null);
    viewYhxy = null;
    viewYszc.setOnClickListener(null);
    viewYszc = null;
  }
}
