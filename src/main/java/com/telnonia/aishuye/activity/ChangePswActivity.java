/*
 * Lets a user who arrives with an account and SMS code set a new password, then signs in again
 * with it. loadData2 reads both values from the launching intent and schedules the keyboard to
 * open. A confirm click validates the two inputs and calls changePassword, which posts a JSON body
 * and, on success, calls autoLogin. autoLogin posts form parameters and stores the returned
 * session fields in SharedPreferences. The newPassword field carries the password between the two
 * requests, and each retry callback re-sends its request unless the activity is finishing.
 */
package com.telnonia.aishuye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.telnonia.aishuye.bean.LoginBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// 无需验证原密码和当前密码，直接设置两个新密码即可修改当前密码
public class ChangePswActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack; // 导航栏左侧返回键
    @BindView(R.id.et_new_psw) // 新密码
            EditText mEtNewPsw;
    @BindView(R.id.et_confirm_psw) // 确认新密码
            EditText mEtConfirmPsw;
    @BindView(R.id.btn_confirm) // 确定
            Button mBtnConfirm;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * the runnable runs on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Posted once from loadData2 with a 100 ms delay, so the keyboard opens after the screen is
     * laid out.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (ChangePswActivity.this != null && !ChangePswActivity.this.isFinishing()) {
                WeakReference<EditText> inputEt = new WeakReference<>(mEtNewPsw);
                InputMethodManager inputMethodManager = (InputMethodManager) inputEt.get().getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so it opens only if it is hidden
                // when the runnable fires.
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    /**
     * Read from intent extras in loadData2 and sent with both requests; it stays null if the extra
     * is absent.
     */
    private String userAccount;
    private String verifyCode;
    /**
     * Set in changePassword before the request goes out, so autoLogin can log in with the same
     * value.
     */
    private String newPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void loadData2() {
        // Scheduled before reading the extras; onDestroy removes it if the activity closes within
        // the delay.
        handler.postDelayed(showKeyboardRunnable, 100);

        Intent intent = getIntent();
        userAccount = intent.getStringExtra(Keys.INTENT.userAccount);
        verifyCode = intent.getStringExtra(Keys.INTENT.userSmsCode);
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
            // Passing null removes every pending callback, including the keyboard runnable, so it
            // cannot run against a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: // 导航栏左侧返回
                // The keyboard may still be open from the delayed toggle, so it is hidden before
                // finishing.
                hideSoftInput();
                finish();
                break;
            case R.id.btn_confirm: // 确定
                String newPsw = mEtNewPsw.getText().toString();
                if (StringUtil.isNullOrEmpty(newPsw)) { // 必须输入新密码
                    ToastUtil.showResToast(getApplicationContext(), R.string.please_input_new_psw);
                    return;
                }
                String confirmPsw = mEtConfirmPsw.getText().toString();
                if (StringUtil.isNullOrEmpty(confirmPsw)) { // 必须输入确认密码
                    ToastUtil.showResToast(getApplicationContext(), R.string.please_input_psw_again);
                    return;
                }
                // Length is checked only after both fields are non-empty; the range is 6 to 32
                // inclusive, so "abcde" (5) is rejected and a 32-character password passes.
                if (newPsw.length() < 6 || newPsw.length() > 32) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.set_paw_warm));
                    return;
                }
                if (StringUtil.isNullOrEmpty(confirmPsw)) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_confirm_psw));
                    return;
                }
                // Exact, case-sensitive comparison; once it passes, confirmPsw equals newPsw, so
                // later checks only need to look at newPsw.
                if (!newPsw.equals(confirmPsw)) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.not_same_psw));
                    return;
                }
                // Only a leading or trailing space is rejected; spaces inside, such as "ab cd12",
                // are allowed.
                if (newPsw.endsWith(" ") || newPsw.startsWith(" ")) { // 头尾不能有空格
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.trim));
                    return;
                }
                // 修改密码
                changePassword(newPsw);
                break;
        }
    }

    /**
     * Takes an already validated password and sends it as both Pwd and ConfirmPwd, since the two
     * entries were already found equal on the client.
     */
    private void changePassword(final String password) {
        showLoadingDialog();
        newPassword = password;
        Map<String, String> params = new HashMap<>();
        params.put("UserAccount", userAccount); // 手机号
        params.put("Pwd", newPassword); // 密码
        params.put("ConfirmPwd", newPassword); // 确定密码
        params.put("VerifyCode", verifyCode); // 验证码
        // 密码和验证码不写入日志
        LogUtils.a("修改密码(已登录)params: UserAccount=" + userAccount);
        PostRequest request = OkGo.<String>post("http://api.app.example/api/UserInfo/ChangeUserPwd")
                .upJson(buildParams(params));
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChangePswActivity.this == null || ChangePswActivity.this.isFinishing()) {
                        return;
                    }
                    // Retries with the same password argument, which also rewrites newPassword
                    // with the same value.
                    changePassword(password);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {

            @Override
            protected void handleResponse(String response) {
                LogUtils.a("修改密码(已登录): " + response);
                ResponseBean bean = App.getGson().fromJson(response, ResponseBean.class);
                // Only a response with the success ret and a data code of 0 leads to login; for
                // other ret values this method shows nothing.
                if (bean.getRet() == App.successCode) {
                    if (bean.getData().getCode() == 0) { // 修改密码接口访问成功
                        autoLogin(); // 访问登录的接口
                    } else { // 修改密码失败
                        ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                    }
                }
            }
        });
    }

    // 自动登录的接口
    private void autoLogin() {
        // Called only after a successful password change, so newPassword and userAccount hold the
        // values just accepted by the server.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("UserAccount", userAccount); // 手机号
        params.put("Pwd", newPassword); // 密码
        params.put("Type", "0"); // 登录方式
        // 密码不写入日志
        LogUtils.a("自动登录params: UserAccount=" + userAccount + ", Type=0");
        PostRequest request = OkGo.<String>post("http://api.app.example/api/UserInfo/Login").params(params, new boolean[0]);
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ChangePswActivity.this == null || ChangePswActivity.this.isFinishing()) {
                        return;
                    }
                    // The retry repeats the login without repeating the password change that has
                    // already succeeded.
                    autoLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LoginBean loginBean = App.getGson().fromJson(response, LoginBean.class);
                // 响应中含有token，只记录返回码
                LogUtils.a("自动登录: ret=" + loginBean.getRet());
                // If login fails here, no message is shown and the activity stays open, even
                // though the password has already been changed.
                if (loginBean.getRet() == App.successCode) {
                    if (loginBean.getData().getCode() == 0) { // 登录成功
                        // 更新用户信息和Token相关
                        LoginBean.DataBean.InfoBean userInfo = loginBean.getData().getInfo();
                        String token = userInfo.getAccess_Token(); // token
                        String appId = userInfo.getAppId(); // appId
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.uniqCode, userInfo.getUniqCode());
                        SPUtils.putString(App.getInstance(), "KEY_USER_ACCOUNT", userAccount);
                        SPUtils.putString(App.getInstance(), "KEY_USER_PASSWORD", null); // 不保存明文密码
                        SPUtils.putString(App.getInstance(), "KEY_USER_PHONE", userInfo.getMobile());
                        SPUtils.putString(App.getInstance(), "KEY_USER_EMAIL", userInfo.getEmail());
                        SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", token);
                        SPUtils.putString(App.getInstance(), "APP_ID", appId);
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.userId, userInfo.getId());
                        // token过期时间
                        long expirTimeMillis = System.currentTimeMillis() + userInfo.getExpirTime() * 1000;
                        SPUtils.putLong(App.getInstance(), "TIME_OUT_MILLIS", expirTimeMillis);
                        // The success toast is shown only after the new session has been stored,
                        // and then every activity other than this one is finished.
                        ToastUtil.showResToast(App.getInstance(), R.string.change_psw_success);
                        App.getInstance().finishOtherActivities();
                    }
                }
            }
        });
    }
}
