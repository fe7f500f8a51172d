/*
 * Builds the account-and-password form and signs in from it. getLayoutId inflates the view, fills
 * the account field from preferences and wires both click listeners. The login button checks that
 * both fields are non-empty, then hands a parameter map to login. login shows a loading dialog and
 * posts the map with OkGo. Its callback can call login again with the same map, and on success
 * writes the session to SPUtils and posts an event before finishing the host activity. The account
 * saved on success is the one shown prefilled the next time the view is inflated.
 */
package com.telnonia.aishuye.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.ForgetPswActivity;
import com.telnonia.aishuye.bean.LoginBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;

import org.simple.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * LoginActivity's first page: signs in with account and password (UserInfo/Login, Type 0, the
 * request ChangePswActivity.autoLogin sends), stores the session under the keys the rest of the
 * app reads, and tells the other screens with NOTIFY_LOGIN. Its 忘记密码 link opens ForgetPswActivity.
 */
public class LoginByPswFragment extends BaseFragment {
    /**
     * Both fields are assigned in getLayoutId, so they stay null until the view has been inflated.
     */
    private EditText mEtAccount;
    private EditText mEtPwd;

    /**
     * Returns the inflated root view itself, not a layout id, with the fields and both listeners
     * already wired.
     */
    @Override
    protected View getLayoutId() {
        View view = View.inflate(getContext(), R.layout.fragment_login_by_psw, null);
        mEtAccount = view.findViewById(R.id.et_account);
        mEtPwd = view.findViewById(R.id.et_pwd);
        // Prefills the account saved by the last successful sign-in, or leaves the field empty
        // when none is stored.
        mEtAccount.setText(SPUtils.getString2(App.getInstance(), Keys.SP_KEY.keyUserAccount, ""));
        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed but the password is sent exactly as typed, so spaces in
                // it count.
                String account = mEtAccount.getText().toString().trim();
                String pwd = mEtPwd.getText().toString();
                // Checks run in order and stop at the first failure, so an empty account shows
                // only its own toast even when the password is empty too; nothing is sent until
                // both are non-empty.
                if (StringUtil.isNullOrEmpty(account)) {
                    ToastUtil.showResToast(App.getInstance(), R.string.please_input_right_phone);
                } else if (StringUtil.isNullOrEmpty(pwd)) {
                    ToastUtil.showResToast(App.getInstance(), R.string.please_setting_psw);
                } else {
                    // login reuses this same map on retry and reads UserAccount back from it on
                    // success, so the keys here must stay as the request expects them.
                    Map<String, String> params = new HashMap<>();
                    params.put("UserAccount", account);
                    params.put("Pwd", pwd);
                    params.put("Type", "0");
                    login(params);
                }
            }
        });
        view.findViewById(R.id.tv_forget_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ForgetPswActivity.class));
            }
        });
        return view;
    }

    @Override
    protected void loadData4() {
    }

    /** Posts the sign-in form; on success stores the session and closes LoginActivity. */
    protected void login(final Map<String, String> params) {
        // The request runs asynchronously, and its result arrives later in handleResponse.
        showLoadingDialog();
        OkGo.<String>post("http://api.app.example/api/UserInfo/Login").params(params, new boolean[0])
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        login(params);
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LoginBean loginBean = App.getGson().fromJson(response, LoginBean.class);
                        // A response whose ret is not App.successCode ends here with nothing
                        // stored and the screen left open.
                        if (loginBean.getRet() != App.successCode) return;
                        // A success ret can still carry a refused sign-in: a non-zero data code
                        // shows the server's own message and stores nothing.
                        if (loginBean.getData().getCode() != 0) {
                            ToastUtil.showTextToast(App.getInstance(), loginBean.getData().getMsg());
                            return;
                        }
                        LoginBean.DataBean.InfoBean userInfo = loginBean.getData().getInfo();
                        // Every session value is written before the event is posted, so screens
                        // reacting to NOTIFY_LOGIN read the new user's token and ids.
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.uniqCode, userInfo.getUniqCode());
                        // The account comes from the request parameters, not the response, so it
                        // is exactly what was typed after trimming, and getLayoutId shows it next
                        // time.
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.keyUserAccount, params.get("UserAccount"));
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.keyUserPassword, null); // 不保存明文密码
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.keyUserPhone, userInfo.getMobile());
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.keyUserEmail, userInfo.getEmail());
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.accessToken, userInfo.getAccess_Token());
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.appId, userInfo.getAppId());
                        SPUtils.putString(App.getInstance(), Keys.SP_KEY.userId, userInfo.getId());
                        // Stores an absolute expiry with ExpirTime taken as seconds, e.g. 7200 s
                        // at now = 1,000,000 ms gives 8,200,000 ms; the 1000L keeps the
                        // multiplication in long arithmetic.
                        SPUtils.putLong(App.getInstance(), Keys.SP_KEY.timeOutMillis,
                                System.currentTimeMillis() + userInfo.getExpirTime() * 1000L);
                        EventBus.getDefault().post("", "NOTIFY_LOGIN");
                        // Closes the hosting activity only after everything has been stored and
                        // announced.
                        getActivity().finish();
                    }
                });
    }
}
