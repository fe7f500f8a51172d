/*
 * Signs in with a phone number and a six-digit SMS code, and reuses the parent's login so the
 * session is stored and the screen closed the same way as for password sign-in. The send button
 * posts the number to the captcha endpoint. The login button builds a form with Type "1" and a
 * VerifyCode in place of a password. Both buttons go through phone(), which reads the field afresh
 * and shows the wrong-number toast itself, so callers only stop on null.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SmsCodeBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * LoginActivity's second page: asks for an SMS code for the phone number (UserInfo/GetUserCaptcha,
 * as ChangePswOfGetSmsCodeActivity does) and signs in with it (UserInfo/Login, Type 1).
 */
public class LoginByPhoneFragment extends LoginByPswFragment {
    private EditText mEtPhone;
    private EditText mEtSmsVcode;

    @Override
    protected View getLayoutId() {
        // Replaces the parent's layout entirely, so the parent's account and password fields are
        // not bound here; only login(params) is taken from the parent.
        View view = View.inflate(getContext(), R.layout.fragment_login_by_phone, null);
        mEtPhone = view.findViewById(R.id.et_phone);
        mEtSmsVcode = view.findViewById(R.id.et_sms_vcode);
        view.findViewById(R.id.btn_send_vcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the number is valid, phone() runs twice: once for the check and once for
                // the value, and each call reads the field again.
                if (phone() != null) requestSmsCode(phone());
            }
        });
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = mEtSmsVcode.getText().toString().trim();
                if (phone() == null) return;
                // The phone check comes first, so an empty code with a bad number shows only the
                // phone toast.
                if (code.length() != 6) {
                    ToastUtil.showResToast(App.getInstance(), R.string.please_input_sms_code);
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("UserAccount", phone());
                params.put("VerifyCode", code);
                params.put("Type", "1");
                login(params);
            }
        });
        return view;
    }

    private String phone() {
        String phone = mEtPhone.getText().toString().trim();
        // Only the length is checked: 11 characters after trimming, without checking that they are
        // digits.
        if (StringUtil.isNullOrEmpty(phone) || phone.length() != 11) {
            ToastUtil.showResToast(App.getInstance(), R.string.please_input_right_phone);
            return null;
        }
        return phone;
    }

    private void requestSmsCode(final String phone) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("UserAccount", phone);
        OkGo.<String>post("http://api.app.example/api/UserInfo/GetUserCaptcha").upJson(buildParams(map))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // A retry re-sends with the same number that was captured when the first
                        // request was made.
                        requestSmsCode(phone);
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        // The server's message is shown only when the call succeeded but the inner
                        // code is not 0; a successful send shows nothing here.
                        SmsCodeBean bean = App.getGson().fromJson(response, SmsCodeBean.class);
                        if (bean.getRet() == App.successCode && bean.getData().getCode() != 0) {
                            ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                        }
                    }
                });
    }
}
