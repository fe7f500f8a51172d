/*
 * Runs the first registration step: it loads the region list into the static cityList, shows an
 * image captcha keyed by a random number, requests an SMS code once that captcha is typed, and
 * posts phone, email and SMS code for registration. loadData2 starts both loads. The key in
 * captchaKey must be the one sent with the SMS request, so reloading the image replaces it. Text
 * watchers enable the submit button only while the inputs look complete. A 60 second timer locks
 * the send button after a code is sent, and submitting blocks a second submit until a reply or
 * error arrives.
 */
package com.telnonia.aishuye.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.CityInfoBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.bean.SmsCodeBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.et_image_vcode)
    EditText mEtImageVcode;
    @BindView(R.id.iv_img_vcode)
    ImageView mIvImgVcode;
    @BindView(R.id.et_sms_vcode)
    EditText mEtSmsVcode;
    @BindView(R.id.tv_send_vcode)
    TextView mTvSendVcode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    //省市区列表
    public static ArrayList<CityInfoBean.DataBean.InfoBean.ListBean> cityList;
    // ImageCaptchaKey
    private int captchaKey;
    /**
     * Source of captcha keys; each call to loadImageCaptcha draws a new key, so the image shown
     * and the Key sent in requestSmsCode stay paired.
     */
    private final SecureRandom captchaKeyRandom = new SecureRandom();
    /**
     * Held so onDestroy can cancel a countdown that is still running; startCountDown replaces it
     * each time it runs.
     */
    private CountDownTimer countDownTimer;
    /**
     * Posts the delayed keyboard task; onDestroy removes its pending messages and then sets it to
     * null.
     */
    private Handler handler = new Handler();
    /**
     * True from the start of a submit until handleResponse or onErrorHandled of that request
     * clears it, so repeated taps on the submit button send only one request.
     */
    private boolean submitting;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    /**
     * 加载区域信息（省、市）
     */
    private void loadRegionList() {
        // The retry callback reruns the whole load. On success the parsed list replaces the static
        // cityList, and any other reply leaves the previous list in place.
        CustomStringCallBack callBack =
                new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        loadRegionList();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("获取省市区地址: " + response);
                        CityInfoBean bean = App.getGson().fromJson(response, CityInfoBean.class);
                        // Both the outer ret and the inner data code must show success; any other
                        // reply is only logged.
                        if (bean.getRet() == App.successCode && bean.getData().getCode() == 0) {
                            LogUtils.log("RegisterActivity获取省市区地址成功");
                            cityList = bean.getData().getInfo().getList();
                        }
                    }
                };
        OkGo.<String>post("http://api.shop.example/api/UserInfo/GetRegionList")
                .execute(callBack);
    }

    private void loadImageCaptcha() {
        // nextInt(10000) gives 0 to 9999. The same number is appended to the image request and
        // later sent as Key, so the server can check the typed text against this image.
        captchaKey = captchaKeyRandom.nextInt(10000);
        // Loading into mIvImgVcode replaces the previous captcha image; tapping the image calls
        // this method again for a new key and image.
        Glide.with(this)
                .load("http://api.shop.example/ImageCaptcha/Index?key=" + captchaKey)
                .crossFade()
                .into(mIvImgVcode);
        // Each of these watchers calls updateLoginButtonState after every edit, so the button
        // follows the phone, email and SMS fields as they are typed.
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        mEtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        mEtSmsVcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginButtonState();
            }
        });
        // Runs showSoftInputTask 100 ms later on the main thread; onDestroy removes it if the
        // screen closes first.
        handler.postDelayed(showSoftInputTask, 100);
    }

    //加载输入手机号后，延迟加载软件盘
    private Runnable showSoftInputTask = new Runnable() {
        @Override
        public void run() {
            // Skips the keyboard when the activity is already finishing.
            if (RegisterActivity.this == null || isFinishing()) return;
            InputMethodManager imm = (InputMethodManager) new WeakReference<>(mEtPhone).get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state, so it opens the keyboard when it
            // is hidden.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    };

    /**
     * Sends the phone, the current captchaKey, a fixed State of 1 and the typed captcha text as
     * form parameters; onViewClicked has already required an 11-character phone and a non-empty
     * captcha.
     */
    private void requestSmsCode() {
        Map<String, String> params = new HashMap<>();
        params.put("UserAccount", mEtPhone.getText().toString());
        params.put("Key", String.valueOf(captchaKey));
        params.put("State", "1");
        params.put("VerifyCode", mEtImageVcode.getText().toString());

        LogUtils.log("手机验证码params: " + params);

        CustomStringCallBack callBack =
                new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        // The retry is skipped once the activity is finishing, and any exception
                        // from it is only printed.
                        try {
                            if (RegisterActivity.this == null || isFinishing())
                                return;
                            requestSmsCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("获取手机验证码: " + response);
                        SmsCodeBean bean = App.getGson()
                                .fromJson(response, SmsCodeBean.class);
                        // When the server accepts, the countdown starts. When it rejects, a fresh
                        // captcha is loaded and the typed text cleared, because that text belonged
                        // to the old image. A ret other than success does nothing here.
                        if (bean.getRet() == App.successCode) {
                            if (bean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(App.getInstance(), getString(R.string.complete_set_code));
                                startCountDown();
                            } else {
                                loadImageCaptcha();
                                mEtImageVcode.setText("");
                                ToastUtil.showTextToast(App.getInstance(), bean.getData().getMsg());
                            }
                        }
                    }
                };

        OkGo.<String>post("http://api.shop.example/api/UserInfo/GetCaptcha")
                .params(params, new boolean[0])
                .execute(callBack);
    }

    /**
     * Enables the button only when the phone has exactly 11 characters, the email is non-empty and
     * the SMS code has exactly 6. A 10-digit phone, for example, keeps it disabled whatever else
     * is typed. onViewClicked repeats these checks more strictly.
     */
    private void updateLoginButtonState() {
        String phone = mEtPhone.getText().toString();
        String email = mEtEmail.getText().toString();
        String mSmsCode = mEtSmsVcode.getText().toString();

        boolean enabled = !StringUtil.isNullOrEmpty(phone)
                && phone.length() == 11
                && !StringUtil.isNullOrEmpty(email)
                && !StringUtil.isNullOrEmpty(mSmsCode) && mSmsCode.length() == 6;

        mBtnLogin.setEnabled(enabled);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void loadData2() {
        // Starts the region request and the first captcha; the two run independently.
        loadRegionList();
        loadImageCaptcha();
    }

    @OnClick({R.id.iv_back, R.id.iv_img_vcode, R.id.tv_send_vcode, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                hideSoftInput();
                finish();
                break;
            case R.id.iv_img_vcode:
                loadImageCaptcha();
                break;
            case R.id.tv_send_vcode:
                // Only the length is checked here. An empty captcha field is refused before any
                // request, so an SMS code is never asked for without captcha text.
                if (mEtPhone.getText().length() != 11) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_right_phone));
                    break;
                }
                if (mEtImageVcode.getText().length() == 0) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_pic_code));
                    break;
                }
                requestSmsCode();
                break;
            case R.id.btn_login:
                String phone = mEtPhone.getText().toString();
                // Stricter than the button rule, because the phone must also start with 1. The
                // checks run phone, SMS code, then email, and the first failure shows a toast and
                // stops.
                if (StringUtil.isNullOrEmpty(phone) || phone.length() != 11 || !phone.startsWith("1")) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_right_phone));
                    return;
                }
                if (mEtSmsVcode.getText().toString().length() != 6) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_sms_code));
                    return;
                }
                if (StringUtil.isNullOrEmpty(mEtEmail.getText().toString())) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_email_2));
                    return;
                }
                // A second tap while a request is in flight does nothing.
                if (!submitting) {
                    submitting = true;
                    submitRegister();
                }
                break;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Counts 60000 ms in 1000 ms ticks. Each tick shows the whole seconds left; for example,
        // 59500 ms remaining shows 59. onFinish restores the enabled, unselected state, the
        // original label and the yellow colour.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onFinish() {
                mTvSendVcode.setSelected(false);
                mTvSendVcode.setEnabled(true);
                mTvSendVcode.setText(R.string.get_dynamic_code);
                mTvSendVcode.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.yellow_middle));
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // isSelected marks that the locked look is already applied, so disabling and
                // greying happen once per countdown.
                if (!mTvSendVcode.isSelected()) {
                    mTvSendVcode.setSelected(true);
                    mTvSendVcode.setEnabled(false);
                    mTvSendVcode.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.gray_text));
                }
                mTvSendVcode.setText(String.format(Locale.getDefault(), "%ss后重发", String.valueOf(millisUntilFinished / 1000)));
            }
        }.start();
    }

    /**
     * 提交注册信息
     */
    private void submitRegister() {
        // Shows the loading dialog, then posts Mobile, Email, VerifyCode and a fixed Type of 1 as
        // a JSON body.
        showLoadingDialog();
        //生成json串
        Map<String, Object> params = new HashMap<>();
        String phone = mEtPhone.getText().toString();
        String smsCode = mEtSmsVcode.getText().toString();
        String email = mEtEmail.getText().toString();
        params.put("Mobile", phone);
        params.put("Email", email);
        params.put("VerifyCode", smsCode);
        params.put("Type", 1);
        String json = App.getGson().toJson(params);

        LogUtils.log("验证手机号json4OkGo: " + json);

        CustomStringCallBack callBack =
                new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        submitRegister();
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("验证手机号: " + response);
                        // Cleared before parsing so that a later tap can submit again, whatever
                        // the reply says.
                        submitting = false;
                        ResponseBean bean = App.getGson().fromJson(response, ResponseBean.class);
                        if (bean.getRet() == App.successCode) {
                            // On success the entered phone, email and SMS code are passed to
                            // RegisterOfSetInfoActivity and this screen stays open. On rejection a
                            // new captcha image is loaded and the server message is shown.
                            if (bean.getData().getCode() == 0) {
                                Intent intent = new Intent(RegisterActivity.this, RegisterOfSetInfoActivity.class);
                                intent.putExtra("CONTACT_NAME", mEtPhone.getText().toString());
                                intent.putExtra("CONTACT_EMAIL", mEtEmail.getText().toString());
                                intent.putExtra(Keys.INTENT.userSmsCode, mEtSmsVcode.getText().toString());
                                startActivity(intent);
                            } else {
                                loadImageCaptcha();
                                ToastUtil.showTextToast(getApplicationContext(), bean.getData().getMsg());
                            }
                        }
                    }

                    @Override
                    protected void onErrorHandled() {
                        super.onErrorHandled();
                        submitting = false;
                    }
                };
        OkGo.<String>post("http://api.shop.example/api/UserInfo/Apply")
                .upJson(json)
                .execute(callBack);
    }

    @Override
    public void onDestroy() {
        // Cancels a running countdown so its ticks no longer touch the views, and drops pending
        // handler tasks such as the keyboard task.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
