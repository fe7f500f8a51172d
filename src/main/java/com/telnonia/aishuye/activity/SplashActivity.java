/*
 * Drives the app's launch screen: it makes sure storage permission is granted and the user
 * agreement has been accepted, then after a one-second delay either shows a three-page image guide
 * on the very first launch or goes straight to MainActivity and closes itself. Two stored flags
 * steer the path: Keys.SP_KEY.firstXieyi records acceptance of the agreement, and
 * COMPLETE_FIRST_OPEN_APP records that the guide was finished. loadData2 must create the
 * main-thread handler before anything posts to it, because checkAgreementAndDelay sends message 1
 * to it, whether reached directly or from onRequestPermissionsResult. The network helpers use OkGo
 * and record a token, user info and the hasChannelUrl flag in shared fields and preferences.
 */
package com.telnonia.aishuye.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.JsonSyntaxException;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.adapter.ViewPagerAdapter;
import com.telnonia.aishuye.bean.GetTabBean;
import com.telnonia.aishuye.bean.GetTokenBean;
import com.telnonia.aishuye.bean.InfoBean;
import com.telnonia.aishuye.bean.UserInfoBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.PermissionUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.telnonia.aishuye.widget.LoadingDialog;
import com.telnonia.aishuye.widget.XieYiDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class SplashActivity extends BaseActivity {
    /**
     * Guide pages in display order; the exit click is tied to guide_3 by resource, not by
     * position, so moving it away from the end leaves the last page without a way out.
     */
    private static final int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    /**
     * Launch background; hidden when the guide pager is shown.
     */
    @BindView(R.id.iv_bg)
    RelativeLayout mIvBg;
    /**
     * Hosts the guide pages; made visible only on first launch.
     */
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Cached result of the first-launch check, made each time message 1 arrives.
     */
    private boolean firstOpen;
    /**
     * Filled only when the user-info request succeeds with ret equal to App.successCode and data
     * code 0.
     */
    private InfoBean userInfo;
    /**
     * Written by requestUserInfo and requestChannelUrl; stays false unless a non-empty channel URL
     * arrives.
     */
    private boolean hasChannelUrl;
    /**
     * Created lazily and reused, so repeated checks show the same dialog with its first listener.
     */
    private XieYiDialog xieYiDialog;
    /**
     * Lazily created by showLoading and dismissed by adjustStatusBar.
     */
    private LoadingDialog loadingDialog4;
    /**
     * Main-looper handler built in loadData2; message 1 triggers the guide-or-enter decision.
     */
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Returns whatever PermissionUtils reports for write-external-storage, passing request code
     * 0x77.
     */
    private boolean hasStoragePermission() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return PermissionUtils.checkAndRequestPermissions(this, 0x77, permissions);
    }

    /**
     * 检查协议
     */
    private void checkAgreementAndEnter() {
        // Agreement not yet accepted: show the dialog; result 1 means accept, anything else exits
        // the process.
        if (!SPUtils.getBoolean2(this, Keys.SP_KEY.firstXieyi, false)) {
            if (xieYiDialog == null) {
                xieYiDialog = new XieYiDialog(this, new XieYiDialog.ClickResultListener() {
                    @Override
                    public void onResult(int result) {
                        if (result == 1) {
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                            // The flag is written after finish(), which does not stop this method,
                            // so it is still stored and the dialog is skipped on later launches.
                            SPUtils.putBoolean(SplashActivity.this, Keys.SP_KEY.firstXieyi, true);
                        } else {
                            // Declining ends the whole process, so no other screen opens.
                            System.exit(0);
                        }
                    }
                });
            }
            xieYiDialog.show();
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * 获取tab
     */
    private void requestChannelUrl() {
        // The retry hook handed to CustomStringCallBack re-sends this same request by calling this
        // method again.
        OkGo.<String>get("http://passport.example/api/Channel/GetUrl")
                .execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
                    @Override
                    public void retry() {
                        requestChannelUrl();
                    }
                }) {
                    @Override
                    protected void handleResponse(String s) {
                        Logger.d("http://passport.example/api/Channel/GetUrl,获取tab: " + s);
                        GetTabBean getTabBean = App.getGson().fromJson(s, GetTabBean.class);
                        // Only code 0 updates the flag: an empty or null URL sets it false, any
                        // other URL sets it true; other codes leave hasChannelUrl unchanged.
                        if (getTabBean.getCode() == 0) {
                            if (StringUtil.isNullOrEmpty(getTabBean.getUrl()) || getTabBean.getUrl() == null)
                                hasChannelUrl = false;
                            else
                                hasChannelUrl = true;
                        }
                    }

                    @Override
                    protected void onErrorHandled() {
                        super.onErrorHandled();
                    }
                });
    }

    /**
     * Builds a JSON body with keys UniqCode, Mobile, Email and AppId from stored strings, each
     * empty when missing, and posts it; every outcome ends by opening MainActivity and closing
     * this screen, so the reply only affects what is stored.
     */
    private void requestToken() {
        HashMap<String, String> map = new HashMap<>();
        String uniqCode = SPUtils.getString2(App.getInstance(), Keys.SP_KEY.uniqCode, "");
        String email = SPUtils.getString2(App.getInstance(), "KEY_USER_EMAIL", "");
        String mobile = SPUtils.getString2(App.getInstance(), "KEY_USER_PHONE", "");
        String appId = SPUtils.getString2(App.getInstance(), "APP_ID", "");
        map.put("UniqCode", uniqCode);
        map.put("Mobile", mobile);
        map.put("Email", email);
        map.put("AppId", appId);
        String params = App.getGson().toJson(map);
        LogUtils.log("获取token参数: " + params);
        ((PostRequest) OkGo.post("http://api.example/api/Token/Get").upJson(params))
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        // A network or HTTP failure still lets the user in, just without a new
                        // token.
                        super.onError(response);
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Every empty string literal and empty array in the body is turned
                            // into JSON null before parsing, so an empty "Msg" value or an empty
                            // "List" array reaches Gson as null.
                            String repStr = response.body().replaceAll("\"\"", "null").replaceAll("\\[\\]", "null");
                            Logger.d("SplashActivity获取token成功");
                            GetTokenBean BaseBean
                                    = App.getGson().fromJson(repStr, GetTokenBean.class);
                            // The token is stored only when both the outer ret equals
                            // App.successCode and the inner data code is 0.
                            if (BaseBean.getRet() == App.successCode) {
                                int code = BaseBean.getData().getCode();
                                if (code == 0) {
                                    String token = BaseBean.getData().getAccess_Token();
                                    // Expiry is an absolute wall-clock time in milliseconds: with
                                    // getExpirTime() at 7200 seconds and the clock at 1,000,000
                                    // ms, TIME_OUT_MILLIS becomes 1,000,000 + 7,200,000 =
                                    // 8,200,000.
                                    long EXPIRES_TIME = System.currentTimeMillis() + BaseBean.getData().getExpirTime() * 1000;
                                    SPUtils.putLong(App.getInstance(), "TIME_OUT_MILLIS", EXPIRES_TIME);
                                    SPUtils.putString(App.getInstance(), "ACCESS_TOKEN", token);
                                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                                    SplashActivity.this.startActivity(intent);
                                    SplashActivity.this.finish();
                                } else {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                }
                            } else {
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            startActivity(new Intent(SplashActivity.this, MainActivity.class));
                            finish();
                        }
                    }
                });
    }

    /**
     * 初始化okgo
     */
    private void initOkGo() {
        // Configures OkGo's global client with a 60-second connect timeout, no automatic retries
        // and an empty common-header set.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(60, TimeUnit.SECONDS);
        HttpParams params = new HttpParams();
        String token = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        String appId = SPUtils.getString2(getApplicationContext(), "APP_ID", "");
        // The token is logged only as a mask: three asterisks when present, an empty string when
        // absent.
        LogUtils.log("SplashActivity初始化okgo token: " + (TextUtils.isEmpty(token) ? "" : "***"));
        LogUtils.log("SplashActivity初始化okgo appId: " + appId);
        params.put("Access_Token", token);
        params.put("AppId", appId);
        HttpHeaders headers = new HttpHeaders();
        // OkGo.getInstance() is shared, so this configuration applies to every later OkGo request
        // in the app, not just this screen's.
        OkGo.getInstance().init(App.getInstance())
                .addCommonHeaders(headers)
                .setRetryCount(0)
                .setOkHttpClient(builder.build());
    }

    /**
     * Same agreement gate as checkAgreementAndEnter, but acceptance only stores the flag and
     * schedules message 1 one second later instead of leaving the screen.
     */
    private void checkAgreementAndDelay() {
        if (!SPUtils.getBoolean2(this, Keys.SP_KEY.firstXieyi, false)) {
            if (xieYiDialog == null) {
                xieYiDialog = new XieYiDialog(this, new XieYiDialog.ClickResultListener() {
                    @Override
                    public void onResult(int result) {
                        if (result == 1) {
                            xieYiDialog.dismiss();
                            SPUtils.putBoolean(SplashActivity.this, Keys.SP_KEY.firstXieyi, true);
                            // Acceptance is stored before the handler runs, so
                            // checkAgreementAndEnter, reached later from message 1, finds the flag
                            // set and goes straight to MainActivity.
                            handler.sendEmptyMessageDelayed(1, 1000);
                        } else {
                            System.exit(0);
                        }
                    }
                });
            }
            xieYiDialog.show();
        } else {
            // Already accepted: wait the same one second before deciding between the guide and
            // MainActivity.
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * 显示引导页
     */
    private void showGuidePages() {
        // Builds one full-size, center-cropped ImageView per guide image and hands the list to
        // ViewPagerAdapter.
        List<View> views = new ArrayList<>();
        ImageView iv = null;
        for (int resId : guideImages) {
            iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            iv.setImageResource(resId);
            views.add(iv);
            // Only the guide_3 page is clickable; the click marks the guide done and opens
            // MainActivity, so the next launch skips the pager.
            if (R.drawable.guide_3 == resId) {
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SPUtils.putBoolean(getApplicationContext(), "COMPLETE_FIRST_OPEN_APP", true);
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        SplashActivity.this.startActivity(intent);
                        finish();
                    }
                });
            }
        }

        // Turns off the edge-glow effect when swiping past the first or last page.
        mViewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        mViewPager.setAdapter(adapter);

    }

    /**
     * 获取用户信息
     */
    private void requestUserInfo() {
        // Sets up the loading dialog with its message; adjustStatusBar dismisses it in both the
        // response and error paths.
        showLoading("请稍后", this);
        ((PostRequest) OkGo.post("http://api.example/api/UserInfo/GetUserInfo").upJson(buildDefaultParams())
        ).execute(new CustomStringCallBack(this, new RequestAgainCallBack() {
            @Override
            public void retry() {
                // A retry is skipped once the activity is finishing, and any exception it throws
                // is only printed, so retrying cannot crash this screen.
                try {
                    if (!isFinishing()) {
                        requestUserInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }) {
            @Override
            protected void handleResponse(String s) {
                Logger.d("http://api.example/api/UserInfo/GetUserInfo,获取用户信息(显示红点): " + s);
                // Dismisses the loading dialog first, whatever the response contains.
                adjustStatusBar();
                UserInfoBean userInfoBean = App.getGson().fromJson(s, UserInfoBean.class);
                // Three outcomes: full success stores userInfo and asks for the channel URL only
                // when its own is empty; a non-zero data code shows the server message and
                // requests nothing else; a non-success ret asks for the channel URL directly.
                if (userInfoBean.getRet() == App.successCode) {
                    if (userInfoBean.getData().getCode() == 0) {
                        userInfo = userInfoBean.getData().getInfo();
                        if (StringUtil.isNullOrEmpty(userInfo.getChannelUrl()) || userInfo.getChannelUrl() == null)
                            requestChannelUrl();
                        else
                            hasChannelUrl = true;
                    } else {
                        ToastUtil.showTextToast(App.getInstance(), userInfoBean.getData().getMsg());
                    }
                } else {
                    requestChannelUrl();
                }
            }

            @Override
            protected void onErrorHandled() {
                // On failure the dialog is closed and the channel URL is still requested, so
                // hasChannelUrl can be set even without user info.
                super.onErrorHandled();
                adjustStatusBar();
                requestChannelUrl();
            }
        });
    }

    /**
     * 关闭加载对话框
     */
    public void adjustStatusBar() {
        // Dismisses the loading dialog only when it exists and is showing, so calling this before
        // showLoading or twice does nothing.
        Dialog loading4 = loadingDialog4;
        if (loading4 != null && loading4.isShowing()) {
            loadingDialog4.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result must be 0 (granted) to continue; an empty result array counts as granted.
        // The request code is not checked, so any permission result on this activity takes this
        // path.
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != 0) {
                result = false;
                break;
            }
        }
        if (result) {
            checkAgreementAndDelay();
        } else {
            ToastUtil.showTextToast(getApplicationContext(), "为了保证应用正常运行,请允许权限");
            // Any denial closes the splash screen after the toast.
            finish();
        }
    }

    @Override
    public void loadData2() {
        // Runs on the main looper so the visibility and pager changes below happen on the UI
        // thread; messages other than what 1 are ignored.
        handler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // firstOpen stays true until the guide's last page has been clicked; then the
                    // agreement is rechecked and MainActivity opened instead.
                    firstOpen = !SPUtils.getBoolean2(getApplicationContext(), "COMPLETE_FIRST_OPEN_APP", false);
                    if (firstOpen) {
                        mIvBg.setVisibility(View.GONE);
                        mViewPager.setVisibility(View.VISIBLE);
                        showGuidePages();
                    } else {
                        checkAgreementAndEnter();
                    }
                }
            }
        };
        // Without the permission nothing more happens here; the flow resumes only in
        // onRequestPermissionsResult.
        if (hasStoragePermission()) {
            checkAgreementAndDelay();
        }

    }

    /**
     * Creates the dialog once and afterwards only updates its message, so the context argument
     * matters only on the first call.
     */
    public void showLoading(String msg, Context context) {
        if (loadingDialog4 == null) {
            loadingDialog4 = new LoadingDialog(context);
        }
        loadingDialog4.setMessage(msg);
    }
}
