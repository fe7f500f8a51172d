/*
 * Binds the views of RegisterActivity's layout into its fields and routes taps on the back,
 * captcha image, send-code and submit views to onViewClicked through debouncing listeners. The
 * constructor must run after the layout is set, since every lookup requires its view to exist.
 * unbind clears every field and listener and may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it to detect a second call.
     */
    private RegisterActivity target;

    /**
     * Clickable views are kept so that unbind can remove their listeners after the target fields
     * are cleared.
     */
    private View backView;
    private View imgVcodeView;
    private View sendVcodeView;
    private View loginView;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Binds against the window's decor view, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing and castView fails on a wrong type; each
        // reports the message naming the field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after one it just handled,
        // then forwards the click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click binding are found and cast in one step.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
        target.mEtImageVcode = Utils.findRequiredViewAsType(source, R.id.et_image_vcode, "field 'mEtImageVcode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
        target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
        imgVcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_send_vcode, "field 'mTvSendVcode' and method 'onViewClicked'");
        target.mTvSendVcode = Utils.castView(view, R.id.tv_send_vcode, "field 'mTvSendVcode'", TextView.class);
        sendVcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        loginView = view;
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
        // The target is read into a local before the field is nulled, so this call can still clear
        // the views while a repeated call finds null and throws.
        RegisterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mEtPhone = null;
        target.mEtEmail = null;
        target.mEtImageVcode = null;
        target.mIvImgVcode = null;
        target.mEtSmsVcode = null;
        target.mTvSendVcode = null;
        target.mBtnLogin = null;

        // Removing the listeners stops the views from holding the target through the anonymous
        // classes.
        backView.setOnClickListener(null);
        backView = null;
        imgVcodeView.setOnClickListener(null);
        imgVcodeView = null;
        sendVcodeView.setOnClickListener(null);
        sendVcodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
