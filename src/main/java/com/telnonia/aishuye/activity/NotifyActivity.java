/*
 * Loads the user's SMS and email notification options, shows them as the selected state of two
 * toggle icons, and saves both options whenever one is tapped. loadData2 fetches the options
 * behind a non-cancelable loading dialog and keeps the record id in notifyId, which
 * saveNotifyOption sends back. A tap flips its icon first, then sends both states as 1 or 0. If
 * the server rejects the change, smsClicked tells the response handler which icon to flip back.
 */
package com.telnonia.aishuye.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.NotifyBean;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

/**
 * <pre>
 * desc：通知-短信通知和邮件通知
 * </pre>
 */

public class NotifyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_sms_notify)
    ImageView mIvSmsNotify;
    @BindView(R.id.iv_email_notify)
    ImageView mIvEmailNotify;
    /**
     * Id of the option record from the load response; null until that response arrives, and sent
     * with every save.
     */
    private String notifyId;
    /**
     * Which toggle the latest tap changed: true for SMS, false for email. The save failure branch
     * reads it to undo only that toggle.
     */
    private boolean smsClicked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    public void loadData2() {
        showLoadingDialog();
        // The loading dialog is made non-cancelable for this request; the retry hook runs this
        // whole method again.
        if (loadingDialog != null) {
            loadingDialog.setCancelable(false);
        }
        ((PostRequest) OkGo.<String>post("http://api.service.example/api/NoticeOption/GetNoticeOption").upJson(buildDefaultParams()))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        try {
                            if (NotifyActivity.this == null || NotifyActivity.this.isFinishing()) {
                                return;
                            }
                            loadData2();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("单个用户消息通知开启的情况: " + response);
                        NotifyBean notifyBean = App.getGson().fromJson(response, NotifyBean.class);
                        // A non-success ret changes nothing. A nonzero inner code shows a generic
                        // network toast and leaves both icons in their starting state.
                        if (notifyBean.getRet() == App.successCode) {
                            if (notifyBean.getData().getCode() == 0) {
                                NotifyBean.DataBean.InfoBean info = notifyBean.getData().getInfo();
                                notifyId = info.getId();
                                boolean emailEnable = info.isEmailEnable();
                                // The selected state doubles as the stored on/off value that
                                // saveNotifyOption reads back.
                                mIvEmailNotify.setSelected(emailEnable);
                                boolean SMSEnable = info.isSMSEnable();
                                mIvSmsNotify.setSelected(SMSEnable);
                            } else {
                                ToastUtil.showTextToast(App.getInstance(), getString(R.string.bad_net));
                            }
                        }
                    }
                });
    }

    /**
     * Sends the current state of both icons, not only the tapped one. For example, with SMS on and
     * email just turned off, the body holds SMSEnable 1 and EmailEnable 0.
     */
    private void saveNotifyOption() {
        showLoadingDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("Id", notifyId);
        params.put("SMSEnable", mIvSmsNotify.isSelected() ? 1 : 0);
        params.put("EmailEnable", mIvEmailNotify.isSelected() ? 1 : 0);
        String json = buildParams(params);
        LogUtils.log("设置通知开启或关闭json4OkGo: " + json);
        ((PostRequest) OkGo.<String>post("http://api.service.example/api/NoticeOption/Edit").upJson(json))
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    // The retry calls saveNotifyOption again, which re-reads both icons, so it
                    // sends their state as it is at retry time.
                    @Override
                    public void retry() {
                        try {
                            if (NotifyActivity.this == null || NotifyActivity.this.isFinishing()) {
                                return;
                            }
                            saveNotifyOption();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }) {
                    @Override
                    protected void handleResponse(String response) {
                        LogUtils.log("设置通知开启或关闭: " + response);
                        ResponseBean responseBean = App.getGson().fromJson(response, ResponseBean.class);
                        // A non-success ret leaves the tapped icon flipped and shows no toast
                        // here.
                        if (responseBean.getRet() == App.successCode) {
                            if (responseBean.getData().getCode() == 0) {
                                ToastUtil.showTextToast(App.getInstance(), getString(R.string.setting_notify_success));
                            } else {
                                // 设置失败时恢复被点击开关的状态
                                if (smsClicked) {
                                    mIvSmsNotify.setSelected(!mIvSmsNotify.isSelected());
                                } else {
                                    mIvEmailNotify.setSelected(!mIvEmailNotify.isSelected());
                                }
                                ToastUtil.showTextToast(App.getInstance(), getString(R.string.setting_notify_failed));
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_sms_notify, R.id.iv_email_notify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sms_notify:
                // The flag is set before the request so a failed reply undoes the SMS icon. The
                // icon is flipped first so that the request carries the new value.
                smsClicked = true;
                mIvSmsNotify.setSelected(!mIvSmsNotify.isSelected());
                saveNotifyOption();
                break;
            case R.id.iv_email_notify:
                // False marks email as the toggle to restore if this save is rejected.
                smsClicked = false;
                mIvEmailNotify.setSelected(!mIvEmailNotify.isSelected());
                saveNotifyOption();
                break;
        }
    }
}
