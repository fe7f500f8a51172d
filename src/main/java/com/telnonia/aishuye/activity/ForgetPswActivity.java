/*
 * Runs the first step of password recovery: the user enters a phone number, an image captcha and
 * an SMS code, and the activity passes them on to ResetPswActivity. An image captcha is fetched
 * for a random numeric key. Asking for the SMS posts the phone number, that same key and the typed
 * captcha, and on success starts a 60-second countdown that locks the send button. A text watcher
 * enables the next button only while the phone field has 11 characters and the SMS field has 6.
 * onDestroy removes the pending keyboard callback and cancels the countdown, so neither touches
 * the views after the activity is gone.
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
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;

public class ForgetPswActivity extends BaseActivity {
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_image_vcode)
    EditText mEtImageVcode;
    @BindView(R.id.iv_img_vcode)
    ImageView mIvImgVcode;
    @BindView(R.id.et_sms_vcode)
    EditText mEtSmsVcode;
    @BindView(R.id.rl_warm)
    RelativeLayout mRlWarm;
    @BindView(R.id.btn_send_vcode)
    Button mBtnSendVcode;

    /**
     * startCountDown creates this timer after each successful SMS request, and onDestroy cancels
     * it.
     */
    private CountDownTimer countDownTimer;

    /**
     * Static, so one generator is shared by every instance. It supplies each new captcha key.
     */
    private static final SecureRandom CAPTCHA_KEY_RANDOM = new SecureRandom();

    /**
     * The key the current captcha image was requested with. The same value is sent with the SMS
     * request and passed on in the intent, so it must change only when a new image is loaded. The
     * initial 1000 is replaced in loadData2 before any request uses it.
     */
    private int imageCaptchaKey = 1000;
    private Handler handler = new Handler();
    /**
     * Brings up the soft keyboard shortly after the screen loads, so the phone number can be typed
     * at once.
     */
    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            if (ForgetPswActivity.this != null && !ForgetPswActivity.this.isFinishing()) {
                WeakReference<EditText> weakReference = new WeakReference<>(mEtPhone);
                InputMethodManager imm = (InputMethodManager) weakReference.get().getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's current state rather than forcing it open.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void loadData2() {
        // The 100 ms delay postpones the keyboard toggle. If the activity is destroyed first,
        // onDestroy removes the pending callback.
        handler.postDelayed(showKeyboardRunnable, 100);

        // 加载图形验证码
        loadImageCaptcha();

        // Only the phone and SMS fields are watched. The image captcha does not affect whether the
        // next button is enabled.
        mEtPhone.addTextChangedListener(inputWatcher);
        mEtSmsVcode.addTextChangedListener(inputWatcher);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (showKeyboardRunnable != null) {
            showKeyboardRunnable = null;
        }
        if (handler != null) {
            // Passing null removes every pending callback and message, including
            // showKeyboardRunnable if its 100 ms have not yet passed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (countDownTimer != null) {
            // Cancelling stops further onTick and onFinish calls, which would otherwise update a
            // destroyed activity's button.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isEnable = false;
            // 手机号
            String account = mEtPhone.getText().toString();
            // 验证码
            String smsCode = mEtSmsVcode.getText().toString();

            // Only lengths are checked. For example, an 11-character phone with a 6-character code
            // enables the button, while a 10-character phone or a 5-character code leaves it
            // disabled.
            if (!StringUtil.isNullOrEmpty(account) && account.length() == 11
                    && !StringUtil.isNullOrEmpty(smsCode) && smsCode.length() == 6) {
                isEnable = true;
            }

            // Skips setEnabled when the button is already in the wanted state.
            if (isEnable == mBtnNext.isEnabled()) {
                return;
            }
            mBtnNext.setEnabled(isEnable);
        }
    };

    /**
     * 加载图形验证码
     */
    private void loadImageCaptcha() {
        // nextInt(10000) yields 0 to 9999. The key is sent as the key query parameter of the image
        // request, later as Key in the SMS request, and as sessionId in the intent.
        imageCaptchaKey = CAPTCHA_KEY_RANDOM.nextInt(10000);
        // crossFade fades the new image in over the previous one each time the captcha is
        // reloaded.
        Glide.with(this).load("http://api.app.example/ImageCaptcha/Index?key=" + imageCaptchaKey).crossFade().into(mIvImgVcode);
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        HashMap<String, String> map = new HashMap<>();
        // The three parameters are read from the fields when the request is built, so a retry
        // picks up whatever the user has typed since.
        map.put("UserAccount", mEtPhone.getText().toString());
        map.put("Key", String.valueOf(imageCaptchaKey));
        map.put("VerifyCode", mEtImageVcode.getText().toString());
        LogUtils.log("手机验证码params: " + map);
        PostRequest request = OkGo.post("http://api.app.example/api/UserInfo/GetCaptcha").params(map, new boolean[0]);

        // The retry callback resends the request by calling this method again, but skips it if the
        // activity is finishing.
        request.execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                try {
                    if (ForgetPswActivity.this!= null && !ForgetPswActivity.this.isFinishing()) {
                        requestSmsCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String response) {
                LogUtils.log("忘记密码获取手机验证码: " + response);
                SmsCodeBean smsCodeBean = App.getGson().fromJson(response, SmsCodeBean.class);
                // A ret that differs from App.successCode ends handling here. Nothing is shown
                // from this method in that case.
                if (smsCodeBean.getRet() != App.successCode) {
                    return;
                }
                // A data code of 0 takes the success path: the notice is shown and the countdown
                // starts. Any other code clears the typed captcha, loads a new image under a new
                // key so the next attempt uses a fresh pair, and shows the returned message.
                if (smsCodeBean.getData().getCode() == 0) {
                    // 显示温馨提示
                    mRlWarm.setVisibility(View.VISIBLE);
                    startCountDown();
                } else {
                    mEtImageVcode.setText("");
                    loadImageCaptcha();
                    ToastUtil.showTextToast(App.getInstance(), smsCodeBean.getData().getMsg());
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Runs 60000 ms with a tick every 1000 ms, so the label counts down from about 60 to 1
        // before onFinish resets the button.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The selected state acts as a flag, so disabling the button and graying its text
                // happen once, on the first tick.
                if (!mBtnSendVcode.isSelected()) {
                    mBtnSendVcode.setSelected(true);
                    mBtnSendVcode.setEnabled(false);
                    mBtnSendVcode.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.gray_text));
                }
                // Integer division of the remaining milliseconds gives whole seconds. For example,
                // 45500 ms shows 45.
                mBtnSendVcode.setText(String.format(Locale.getDefault(), "%ss后重发", String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                // Clears selected as well as re-enabling the button, so the next countdown's first
                // tick again disables it and grays the text.
                mBtnSendVcode.setSelected(false);
                mBtnSendVcode.setEnabled(true);
                mBtnSendVcode.setText(R.string.get_dynamic_code);
                mBtnSendVcode.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.yellow_middle));
            }
        };
        countDownTimer.start();
    }

    @OnClick({R.id.iv_back, R.id.btn_next, R.id.iv_img_vcode, R.id.btn_send_vcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next:
                // The lengths are checked again here even though the watcher already controls the
                // button, and each failure shows its own toast.
                if (mEtPhone.getText().toString().length() != 11) {
                    ToastUtil.showTextToast(App.getInstance(), getString(R.string.please_input_right_phone));
                    return;
                }
                if (mEtSmsVcode.getText().toString().length() != 6) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_sms_code));
                    return;
                }
                goToResetPsw();
                break;
            case R.id.iv_img_vcode:
                // Tapping the image loads a new captcha under a new key, which replaces the key
                // used by later requests.
                loadImageCaptcha();
                break;
            case R.id.btn_send_vcode:
                if (mEtPhone.getText().length() != 11) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_right_phone));
                    return;
                }
                // The image captcha only needs to be non-empty here. Its length is not checked.
                if (mEtImageVcode.getText().length() == 0) {
                    ToastUtil.showTextToast(getApplicationContext(), getString(R.string.please_input_pic_code));
                    return;
                }
                requestSmsCode();
                break;
        }
    }

    /**
     * 跳转到重置密码界面
     */
    private void goToResetPsw() {
        // Passes on the phone, the SMS code, the captcha key under sessionId and the typed
        // captcha. The key is the one current at the moment of the tap, so reloading the captcha
        // after the SMS was sent changes the key that is passed.
        Intent intent = new Intent(this, ResetPswActivity.class);
        intent.putExtra(Keys.INTENT.userAccount, mEtPhone.getText().toString());
        intent.putExtra(Keys.INTENT.userSmsCode, mEtSmsVcode.getText().toString());
        intent.putExtra(Keys.INTENT.sessionId, String.valueOf(imageCaptchaKey));
        intent.putExtra(Keys.INTENT.imageCode, mEtImageVcode.getText().toString());
        startActivity(intent);
    }

}
