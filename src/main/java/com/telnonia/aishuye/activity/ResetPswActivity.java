/*
 * This is the last step of the forgot-password flow. The screen takes the account, session key,
 * image code and SMS code from the launching intent, lets the user type a new password twice, and
 * posts everything to the server. A text watcher keeps the submit button disabled until both
 * fields hold at least six characters. The click handler then checks length, presence and equality
 * before submitNewPassword sends the request, and a success response opens LoginActivity. A
 * delayed runnable opens the keyboard on entry, and onDestroy cancels it if it has not yet run.
 */
package com.telnonia.aishuye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.SmsCodeBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码 -- 重新设置密码
 */
public class ResetPswActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * These four values are read from intent extras in loadData2 and sent unchanged as request
     * parameters; a missing extra leaves its field null.
     */
    private String userAccount;
    private String key;
    private String imgCode;
    private String verifyCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_psw;
    }

    @Override
    public void loadData2() {
        // The 100 ms delay lets the screen appear before the keyboard is toggled. Posting through
        // the handler lets onDestroy cancel the task.
        handler.postDelayed(showKeyboardRunnable, 100);
        mEtPwd.addTextChangedListener(passwordWatcher);
        mEtPwdConfirm.addTextChangedListener(passwordWatcher);
        userAccount = getIntent().getStringExtra(Keys.INTENT.userAccount);
        // The session id extra is stored as key and sent later as the Key parameter.
        key = getIntent().getStringExtra(Keys.INTENT.sessionId);
        imgCode = getIntent().getStringExtra(Keys.INTENT.imageCode);
        verifyCode = getIntent().getStringExtra(Keys.INTENT.userSmsCode);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Created during activity construction, so posted tasks run on the main thread.
     */
    private Handler handler = new Handler();
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (ResetPswActivity.this != null && !ResetPswActivity.this.isFinishing()) {
                WeakReference<EditText> et = new WeakReference<>(mEtPwd);
                // toggleSoftInput shows the keyboard when it is hidden; HIDE_NOT_ALWAYS lets a
                // later toggle hide it only if it was not forced open.
                InputMethodManager imm = (InputMethodManager) et.get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String pwd = mEtPwd.getText().toString();
            String msg = mEtPwdConfirm.getText().toString();
            // Only lengths are checked here, not equality. For example, 'abc123' with 'abc' keeps
            // the button disabled, while 'abc123' with 'xyz789' enables it, and the mismatch is
            // caught on submit.
            boolean isInputOk = !StringUtil.isNullOrEmpty(pwd) && pwd.length() >= 6
                    && !StringUtil.isNullOrEmpty(msg) && msg.length() >= 6;
            //获取新的按钮状态，然后判断是跟旧的按钮状态是否一样，一样就不去做UI处理
            boolean isBtnEnable = isInputOk;
            if (isBtnEnable != mBtnSubmit.isEnabled()) {
                mBtnSubmit.setEnabled(isBtnEnable);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showKeyboardRunnable != null) {
            showKeyboardRunnable = null;
        }
        if (handler != null) {
            // Removing every pending callback stops the keyboard runnable from firing on a
            // destroyed screen when the user leaves within 100 ms.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_submit:
                // Accepts 6 to 32 characters. A 33-character password is rejected here even though
                // the watcher enabled the button.
                if (mEtPwd.getText().toString().length() < 6 || mEtPwd.getText().toString().length() > 32) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_setting_psw));
                    return;
                }
                if (TextUtils.isEmpty(mEtPwdConfirm.getText())) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_confirm_psw));
                    return;
                }
                // Because equality is confirmed here, submitNewPassword can send the first field
                // as both Pwd and ConfirmPwd.
                if (!mEtPwd.getText().toString().equals(mEtPwdConfirm.getText().toString())) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.not_same_psw));
                    return;
                }
                submitNewPassword();
                break;
        }
    }


    private void submitNewPassword() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("UserAccount", userAccount);
        String pwd = mEtPwd.getText().toString();
        params.put("Pwd", pwd);
        params.put("ConfirmPwd", pwd);
        params.put("Key", key);
        params.put("ImgCode", imgCode);
        params.put("VerifyCode", verifyCode);
        // passwords and the sms code stay out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        loggedParams.remove("Pwd");
        loggedParams.remove("ConfirmPwd");
        loggedParams.remove("VerifyCode");
        LogUtils.log("忘记密码的修改密码params: " + loggedParams);
        // The callback receives a retry hook that re-runs this whole method, rebuilding the
        // parameters from the current field contents.
        OkGo.<String>post("https://api.app.example/api/UserInfo/ForgetPassword")
                .params(params)
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            // Skips the retry once the activity is finishing, so no request starts
                            // for a closed screen.
                            if (ResetPswActivity.this == null || ResetPswActivity.this.isFinishing()) {
                                return;
                            }
                            submitNewPassword();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("忘记密码的修改密码: " + response);
                        // Acts only when ret equals App.successCode. Within that, data code 0
                        // means the password was changed, and any other code shows the server's
                        // message.
                        SmsCodeBean bean = App.getGson().fromJson(response, SmsCodeBean.class);
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                hideSoftInput();
                                ToastUtil.showResToast(App.getInstance(), R.string.change_psw_success);
                                // Opens the login screen so the user can sign in with the new
                                // password; this activity is not finished here.
                                startActivity(new Intent(ResetPswActivity.this, LoginActivity.class));
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                });
    }
}
