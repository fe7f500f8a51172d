/*
 * First step of the password change: sends an SMS code to the account passed in the intent, checks
 * the code the user types, and on success opens ChangePswActivity with the account and code as
 * extras. loadData2 masks the shown phone number, makes part of the contact label open a dialog
 * whose number text dials customer service, and enables the next button only for six-character
 * codes. A successful requestSmsCode starts a 60-second timer that locks the send button, and
 * verifySmsCode does the check. The Handler, timer and dialog are shared fields; the Handler and
 * timer are cleared in onDestroy.
 */
package com.telnonia.aishuye.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.SmsCodeBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// 无需验证原密码和当前密码，只需验证当前手机号能正常接收短信验证码即可
public class ChangePswOfGetSmsCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack; // 导航栏左侧返回键
    @BindView(R.id.tv_user_name) // 用户名（手机号）
            TextView mTvUserName;
    @BindView(R.id.et_sms_vcode) // 输入短信验证码
            EditText mEtSmsVcode;
    @BindView(R.id.btn_send_vcode) // 发送短信验证码
            Button mBtnSendVcode;
    @BindView(R.id.btn_next) // 下一步
            Button mBtnNext;
    @BindView(R.id.tv_contact_us) // 联系我们
            TextView mTvContactUs;

    /**
     * Built lazily by showContactDialog and reused until its confirm button dismisses it and sets
     * this field back to null.
     */
    private Dialog contactDialog;
    /**
     * Holds the running resend timer so onDestroy can cancel it; each successful code request
     * replaces the reference with a new timer.
     */
    private CountDownTimer countDownTimer;
    private Handler handler = new Handler();
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (ChangePswOfGetSmsCodeActivity.this != null && !ChangePswOfGetSmsCodeActivity.this.isFinishing()) {
                WeakReference<EditText> inputEt = new WeakReference<>(mEtSmsVcode);
                InputMethodManager inputMethodManager = (InputMethodManager) inputEt.get().getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    /**
     * Read once from the intent; used for display, for both requests and passed on to
     * ChangePswActivity.
     */
    private String userAccount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psw_of_get_sms_code;
    }

    @Override
    public void loadData2() {
        handler.postDelayed(showKeyboardRunnable, 100);

        // Attached before any text is typed, so the next button tracks every edit.
        mEtSmsVcode.addTextChangedListener(smsCodeWatcher);

        Intent intent = getIntent();
        userAccount = intent.getStringExtra(Keys.INTENT.userAccount);
        // Only an 11-character account is masked; anything else, including null, is shown as
        // given.
        if (!StringUtil.isNullOrEmpty(userAccount) && userAccount.length() == 11) {
            // Each digit with at least three digits before it and four after it is replaced; for
            // 12345678901 that hits indices 3 to 6, giving 123****8901.
            String phoneNumberPattern = "(?<=[\\d]{3})\\d(?=[\\d]{4})"; // 中间四位替换成*
            String result = userAccount.replaceAll(phoneNumberPattern, "*");
            mTvUserName.setText(result);
        } else {
            mTvUserName.setText(userAccount);
        }

        String contactWay = mTvContactUs.getText().toString();
        // The span starts where the cant_recieve_sms text begins inside the label and runs to its
        // end; true makes a tap open the contact dialog.
        mTvContactUs.setText(buildContactSpan(true, contactWay, contactWay.indexOf(getString(R.string.cant_recieve_sms))));
        // A highlight color of 0 is transparent, so tapping the link leaves no colored background.
        mTvContactUs.setHighlightColor(0);
        mTvContactUs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showKeyboardRunnable != null) {
            showKeyboardRunnable = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not examined: any permission result re-checks CALL_PHONE, and only a
        // granted state places the call to customer service.
        if (ContextCompat.checkSelfPermission(ChangePswOfGetSmsCodeActivity.this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.showTextToast(getApplicationContext(), getString(R.string.warm_call_phone));
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL,
                    Uri.parse("tel:" + getResources().getString(R.string.customer_service_num)));
            startActivity(intent);
            contactDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_send_vcode, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 导航栏左侧返回
                hideSoftInput();
                finish();
                break;
            case R.id.btn_send_vcode: // 发送短信验证码
                requestSmsCode(); // 访问获取短信验证码接口
                break;
            case R.id.btn_next: // 下一步
                // 手机验证码，必须非空且准确
                String smsCode = mEtSmsVcode.getText().toString();
                // Exactly six characters are required, the same rule that enables the next button;
                // "12345" shows the toast and sends nothing.
                if (StringUtil.isNullOrEmpty(smsCode) || smsCode.length() != 6) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_sms_code));
                    return;
                }
                // 校验验证码
                verifySmsCode(smsCode);
                break;
        }
    }

    TextWatcher smsCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String smsCode = mEtSmsVcode.getText().toString();
            // The state is written only when it differs, so typing "123456" enables the button on
            // the sixth character and deleting one disables it again.
            boolean curEnable = !StringUtil.isNullOrEmpty(smsCode) && smsCode.length() == 6;
            if (curEnable != mBtnNext.isEnabled()) {
                mBtnNext.setEnabled(curEnable);
            }
        }
    };

    /**
     * Sends only the account; a reply with data code 0 starts the resend countdown, and a nonzero
     * code shows the server's message.
     */
    private void requestSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("UserAccount", userAccount); // 手机号
        LogUtils.a("手机验证码(修改密码)params: " + params);
        PostRequest request = OkGo.<String>post("http://api.app.example/api/UserInfo/GetUserCaptcha")
                .upJson(buildParams(params));
        // A retry calls requestSmsCode again only while the activity is not finishing.
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChangePswOfGetSmsCodeActivity.this == null || ChangePswOfGetSmsCodeActivity.this.isFinishing()) {
                        return;
                    }
                    requestSmsCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.a("手机验证码(修改密码): " + response);
                SmsCodeBean bean = App.getGson().fromJson(response, SmsCodeBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) { // 获取短信验证码接口访问成功
                        startCountDown(); // 开始倒计时
                    } else { // 获取短信验证码失败
                        ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    // 校验验证码的接口
    private void verifySmsCode(final String smsCode) {
        // Sends the account with the typed code; smsCode is final so a retry resends the same one.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("UserAccount", userAccount); // 手机号
        params.put("VerifyCode", smsCode); // 验证码
        LogUtils.a("校验验证码params: " + params);
        PostRequest request = OkGo.<String>post("http://api.app.example/api/UserInfo/ChangeUserPwd")
                .upJson(buildParams(params));
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChangePswOfGetSmsCodeActivity.this == null || ChangePswOfGetSmsCodeActivity.this.isFinishing()) {
                        return;
                    }
                    verifySmsCode(smsCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.a("校验验证码: " + response);
                ResponseBean bean = App.getGson().fromJson(response, ResponseBean.class);
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) { // 校验验证码接口访问成功
                        // 去设置密码
                        Intent intent = new Intent(ChangePswOfGetSmsCodeActivity.this, ChangePswActivity.class);
                        // Passed on because ChangePswActivity sends this account and code again
                        // with the new password; this screen stays on the back stack.
                        intent.putExtra(Keys.INTENT.userAccount, userAccount);
                        intent.putExtra(Keys.INTENT.userSmsCode, smsCode);
                        startActivity(intent);
                    } else { // 校验验证码失败
                        ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    private void startCountDown() {
        // Runs 60 s with 1 s ticks; onTick fires once right at start, which is when the button
        // gets locked, and seconds come from integer division, so 59,400 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每一秒更新一次倒计时
                if (!mBtnSendVcode.isSelected()) { // 倒计时刚开始的时候，直接禁止再次点击
                    mBtnSendVcode.setSelected(true);
                    mBtnSendVcode.setEnabled(false);
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.gray_text));
                }
                // 设置倒计时文字内容
                mBtnSendVcode.setText(String.format(Locale.getDefault(), "%ss后重发",
                        String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // 倒计时结束
                mBtnSendVcode.setSelected(false);
                // Re-enables the send button and restores its label and color, so another code can
                // be requested.
                mBtnSendVcode.setEnabled(true);
                mBtnSendVcode.setText(R.string.get_dynamic_code);
                mBtnSendVcode.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.yellow_middle));
            }
        };
        countDownTimer.start();
    }

    private void showContactDialog() {
        // Reuses an existing dialog; a null field means the previous one was closed through its
        // confirm button.
        if (contactDialog == null) {
            contactDialog = new Dialog(this, R.style.myDialogStyle);
            View view = View.inflate(this, R.layout.dialog_contact_warm, null);
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    contactDialog.dismiss();
                    contactDialog = null;
                }
            });
            TextView contentTv = view.findViewById(R.id.tv_content);
            String text = contentTv.getText().toString();
            // false makes the span dial instead of opening the dialog; the link covers the text
            // from where that literal number appears to the end.
            contentTv.setText(buildContactSpan(false, text, text.indexOf("400-000-0000")));
            contentTv.setHighlightColor(0);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            Window window = contactDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            // Detaches the inflated view from any previous parent before it becomes the window
            // content.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            window.setContentView(view);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        contactDialog.show();
    }

    /**
     * Makes the text from index number to its end clickable, so number must be a valid index into
     * text; showDialog picks the tap action, either opening the contact dialog or dialing customer
     * service.
     */
    private SpannableString buildContactSpan(final boolean showDialog,
            String text,
            final int number) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (showDialog) {
                    showContactDialog();
                } else {
                    String customerServicePhoneNumber = getResources().getString(R.string.customer_service_num);
                    LogUtils.a("号码: " + customerServicePhoneNumber);
                    Intent intent = new Intent(Intent.ACTION_CALL,
                            Uri.parse("tel:" + customerServicePhoneNumber));
                    // Without CALL_PHONE both branches make the same request, so the call waits
                    // for onRequestPermissionsResult; with it, the call starts at once and the
                    // dialog is dismissed.
                    if (ActivityCompat.checkSelfPermission(ChangePswOfGetSmsCodeActivity.this,
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(ChangePswOfGetSmsCodeActivity.this,
                                Manifest.permission.CALL_PHONE)) {
                            ActivityCompat.requestPermissions(ChangePswOfGetSmsCodeActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    291);
                        } else {
                            ActivityCompat.requestPermissions(ChangePswOfGetSmsCodeActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE},
                                    291);
                        }
                    } else {
                        startActivity(intent);
                        contactDialog.dismiss();
                    }
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in blue without an underline; super runs first so the rest of the
                // default link style is kept.
                ds.setColor(ContextCompat.getColor(getApplicationContext(), R.color.blue));
                ds.setUnderlineText(false);
            }
        }, number, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
