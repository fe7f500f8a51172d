/*
 * Connects ChangePswOfGetSmsCodeActivity to its layout. The constructor looks up six views by id
 * under a root view and stores them in the activity's fields. Clicks on three of those views are
 * sent to the activity's onViewClicked, and unbind undoes all of this. The three clickable views
 * are also kept in this object's own fields, so unbind can still detach their listeners after it
 * has nulled the activity's fields. One binding allows one unbind; a second call throws.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class ChangePswOfGetSmsCodeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ChangePswOfGetSmsCodeActivity target;

  private View ivBackView;

  private View btnSendVcodeView;

  private View btnNextView;

  /**
   * Uses the window's decor view as the root, so each id is searched for across the whole activity
   * view tree.
   */
  @UiThread
  public ChangePswOfGetSmsCodeActivity_ViewBinding(ChangePswOfGetSmsCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswOfGetSmsCodeActivity_ViewBinding(final ChangePswOfGetSmsCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing under source, and the
    // description string becomes part of the message. castView fails the same way when the view is
    // not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before its reset runs on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
    target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
    btnSendVcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
    target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvContactUs = Utils.findRequiredViewAsType(source, R.id.tv_contact_us, "field 'mTvContactUs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswOfGetSmsCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvUserName = null;
    target.mEtSmsVcode = null;
    target.mBtnSendVcode = null;
    target.mBtnNext = null;
    target.mTvContactUs = null;

    // Listeners are removed through the views saved in this object, because the matching activity
    // fields were already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSendVcodeView.setOnClickListener(null);
    btnSendVcodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
