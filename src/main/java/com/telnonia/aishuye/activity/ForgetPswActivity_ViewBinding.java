/*
 * Connects ForgetPswActivity to its layout by finding each required view under a root view and
 * storing it in the activity's fields. Four views get debounced click listeners that all call the
 * activity's onViewClicked, which tells the clicks apart by the view passed in. unbind clears
 * those fields and listeners; it may run only once per binding.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

/**
 * Binds ForgetPswActivity's views. Next, back, image-code and send-code clicks all go to
 * onViewClicked.
 */
public class ForgetPswActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null means the bindings were already cleared.
     */
    private ForgetPswActivity target;

    /**
     * The clickable views are kept here as well, so unbind can still remove their listeners after
     * the activity's fields are nulled.
     */
    private View viewBtnNext;
    private View viewIvBack;
    private View viewIvImgVcode;
    private View viewBtnSendVcode;

    @UiThread
    public ForgetPswActivity_ViewBinding(ForgetPswActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPswActivity_ViewBinding(final ForgetPswActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found under the source, and the description
        // string goes into that error.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so
        // onViewClicked does not run twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views take no clicks, so they are found and cast in one step and are not kept for
        // unbind.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtImageVcode = Utils.findRequiredViewAsType(source, R.id.et_image_vcode, "field 'mEtImageVcode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_img_vcode, "field 'mIvImgVcode' and method 'onViewClicked'");
        target.mIvImgVcode = Utils.castView(view, R.id.iv_img_vcode, "field 'mIvImgVcode'", ImageView.class);
        viewIvImgVcode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtSmsVcode = Utils.findRequiredViewAsType(source, R.id.et_sms_vcode, "field 'mEtSmsVcode'", EditText.class);
        target.mRlWarm = Utils.findRequiredViewAsType(source, R.id.rl_warm, "field 'mRlWarm'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_send_vcode, "field 'mBtnSendVcode' and method 'onViewClicked'");
        target.mBtnSendVcode = Utils.castView(view, R.id.btn_send_vcode, "field 'mBtnSendVcode'", Button.class);
        viewBtnSendVcode = view;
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
        ForgetPswActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first makes any second call fail at the check above.
        this.target = null;

        target.mBtnNext = null;
        target.mIvBack = null;
        target.mEtPhone = null;
        target.mEtImageVcode = null;
        target.mIvImgVcode = null;
        target.mEtSmsVcode = null;
        target.mRlWarm = null;
        target.mBtnSendVcode = null;

        // Detaching the listeners stops the views from keeping the anonymous listeners, which hold
        // the activity, alive.
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvImgVcode.setOnClickListener(null);
        viewIvImgVcode = null;
        viewBtnSendVcode.setOnClickListener(null);
        viewBtnSendVcode = null;
    }
}
