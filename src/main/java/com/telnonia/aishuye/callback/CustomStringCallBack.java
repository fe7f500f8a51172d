/*
 * Base for OkGo string callbacks tied to either an Activity or a Fragment host. Each constructor
 * records the host and passes a RequestAgainCallBack to App. onError logs, hides the host's
 * loading and refresh UI and calls the onErrorHandled hook. onSuccess treats a body containing
 * "Ret":-100 as an expired token. It cancels all calls and either sends the user to login on the
 * third such body or starts one shared token refresh guarded by App.isUpdateRequired. Any other
 * body goes through dispatchResult to handleResponse on the host's UI thread.
 */
package com.telnonia.aishuye.callback;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.Keys;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.api.RequestUtil;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.common.BaseActivity;
import com.telnonia.aishuye.common.BaseFragment;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

import org.simple.eventbus.EventBus;

public abstract class CustomStringCallBack extends StringCallback {
    /**
     * Receives the body on the UI thread, with every "" and every [] already rewritten to null.
     */
    protected abstract void handleResponse(String s);
    private Activity activity;
    private Fragment fragment;
    /**
     * Handed to App.addCallBack at construction and to App.removeCallBack only when a result is
     * dispatched, so it stays registered through the error and token-refresh paths.
     */
    private RequestAgainCallBack requestAgainCallBack;
    /**
     * Chooses which host field the error and dispatch paths consult: true for the Activity
     * constructor, false for the Fragment one.
     */
    private boolean isActivityMode;
    /**
     * Counts -100 bodies seen by this one instance; it is not shared, so the login redirect needs
     * three such bodies delivered to the same object.
     */
    private int tokenFailCount;

    /**
     * The WeakReference is dereferenced at once, so the field holds the Activity itself for this
     * callback's lifetime.
     */
    public CustomStringCallBack(Activity activity, RequestAgainCallBack requestAgainCallBack) {
        WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
        this.activity = activityWeakReference.get();
        WeakReference<RequestAgainCallBack> again = new WeakReference<>(requestAgainCallBack);
        this.requestAgainCallBack = again.get();
        App.getInstance().addCallBack(this.requestAgainCallBack);
        isActivityMode = true;
    }

    /**
     * Fragment variant of the Activity constructor; isActivityMode is false, so only the fragment
     * field is consulted later.
     */
    public CustomStringCallBack(Fragment fragment, RequestAgainCallBack requestAgainCallBack) {
        WeakReference<Fragment> fragmentWeakReference = new WeakReference<>(fragment);
        this.fragment = fragmentWeakReference.get();
        WeakReference<RequestAgainCallBack> again = new WeakReference<>(requestAgainCallBack);
        this.requestAgainCallBack = again.get();
        App.getInstance().addCallBack(this.requestAgainCallBack);
        isActivityMode = false;
    }

    /**
     * 网络请求异常处理 *
     */
    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        Throwable exception = response.getException();
        if (activity != null) {
            LogUtils.i(activity.getClass().getSimpleName() + " 异常: " + exception.getMessage() + ",exception code: " + response.code());
        } else if (fragment != null) {
            LogUtils.i(fragment.getClass().getSimpleName() + " 异常:" + exception.getMessage() + ",exception code: " + response.code());
        }

        // Activity mode passes true to hideLoadingDialog, which in BaseActivity also shows the
        // no-network toast and posts NOTIFY_BROKEN_NET. onErrorHandled runs only while the
        // Activity is not finishing.
        if (isActivityMode) {
            //hide progressDialog
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideLoadingDialog(true);
                ((BaseActivity) activity).hideRefresh();
            }
            if (activity != null && !activity.isFinishing()) {
                onErrorHandled();
            }
        } else {
            // Fragment mode does nothing unless getUserVisibleHint is true, so an error for a
            // hidden page neither hides its dialog nor reaches onErrorHandled.
            if (fragment != null && fragment.getUserVisibleHint()) {
                //hide progressDialog
                if (fragment instanceof BaseFragment) {
                    ((BaseFragment) fragment).hideLoadingDialog(true);
                    ((BaseFragment) fragment).hideRefresh();
                }
                onErrorHandled();
            }
        }
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            String s = response.body();
            // A plain substring test on the raw body, not parsed JSON, so the text must read
            // exactly "Ret":-100 with no space; a null body throws here and lands in the catch.
            if (s.contains("\"Ret\":-100")) {
                //网络请求--退出所有请求
                OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
                tokenFailCount++;
                //登陆弹窗次数判断
                if (tokenFailCount == 3) {
                    LogUtils.d("token失败3次,重新登录");
                    // Zeroes TIME_OUT_MILLIS in shared preferences before opening LoginActivity
                    // with isFromLogout set in the intent.
                    SPUtils.putLong(App.getInstance(), "TIME_OUT_MILLIS", 0L);
                    if (activity != null && !activity.isFinishing()) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra(Keys.INTENT.isFromLogout, true);
                        activity.startActivity(intent);
                    } else if (fragment != null && fragment.getContext() != null) {
                        SPUtils.putLong(App.getInstance(), "TIME_OUT_MILLIS", 0L);
                        Intent intent = new Intent(fragment.getContext(), LoginActivity.class);
                        intent.putExtra(Keys.INTENT.isFromLogout, true);
                        fragment.getContext().startActivity(intent);
                    }
                } else {
                    //同一时间只重新获取一次token
                    if (!App.isUpdateRequired) {
                        App.isUpdateRequired = true;
                        if (activity != null) {
                            LogUtils.d(activity.getClass().getSimpleName() + " token失效,重新获取: " + s);
                        } else if (fragment != null) {
                            LogUtils.d(fragment.getClass().getSimpleName() + " token失效,重新获取: " + s);
                        } else {
                            LogUtils.d("token失效,对象为空,重新获取: " + s);
                        }
                        RequestUtil.requestToken(new CustomSuccessTokenCallBack() {
                            @Override
                            public void onRefreshFailed() {
                                App.isUpdateRequired = false;
                                // After a failed refresh the request is not reissued here.
                                // Instead the user sees the no-network toast and listeners get
                                // NOTIFY_BROKEN_NET.
                                if ((isActivityMode && (activity != null && !activity.isFinishing())) || (!isActivityMode && (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()))) {
                                    ToastUtil.showResToast(App.getInstance(), R.string.warm_not_net);
                                }
                                LogUtils.d("发送广播NOTIFY_BROKEN_NET");
                                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
                                // hideLoadingDialog gets false because the toast and
                                // NOTIFY_BROKEN_NET were already issued just above; true would
                                // repeat both.
                                if (isActivityMode) {
                                    if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
                                        // runOnUiThread queues the dismissal on the host's UI
                                        // thread, or runs it at once if already there.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((BaseActivity) activity).hideLoadingDialog(false);
                                            }
                                        });
                                    }
                                } else {
                                    if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment instanceof BaseFragment) {
                                        fragment.getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((BaseFragment) fragment).hideLoadingDialog(false);
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onRefreshSuccess() {
                                // On success the guard is cleared and control passes to
                                // App.retryRequests.
                                App.isUpdateRequired = false;
                                App.getInstance().retryRequests();
                            }
                        });
                    }
                }
            } else {
                // Any other body, including payloads with other Ret values, goes straight to
                // dispatchResult.
                dispatchResult(s);
            }
        } catch (Exception e) {
            if (activity != null) {
                LogUtils.i(activity.getClass().getSimpleName() + " onSuccess异常");
            } else if (fragment != null) {
                LogUtils.i(fragment.getClass().getSimpleName() + " onSuccess异常");
            }
            e.printStackTrace();
        }
    }

    /**
     * 数据返回逻辑处理
     */
    private void dispatchResult(final String result) {
        // Delivers only to a BaseActivity or BaseFragment host that is not finishing; otherwise
        // the body is dropped and the retry callback stays registered with App.
        if (isActivityMode) {
            if (activity != null && !activity.isFinishing() && activity instanceof BaseActivity) {
                activity = new WeakReference<>(activity).get();
                //请求完成，从队列移除该回调
                if (requestAgainCallBack != null) {
                    App.getInstance().removeCallBack(requestAgainCallBack);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseActivity) activity).hideLoadingDialog(false);
                        // The two replaceAll calls rewrite the whole body, so
                        // {"Name":"","List":[]} reaches handleResponse as
                        // {"Name":null,"List":null}.
                        handleResponse(result.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null"));
                    }
                });
            }
        } else {
            if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing() && fragment instanceof BaseFragment) {
                fragment = new WeakReference<>(fragment).get();
                //请求完成，从队列移除该回调
                if (requestAgainCallBack != null) {
                    App.getInstance().removeCallBack(requestAgainCallBack);
                }
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((BaseFragment) fragment).hideLoadingDialog(false);
                        // Same null rewriting as the Activity path before handing the body to
                        // handleResponse.
                        handleResponse(result.replaceAll("\"\"", "null").replaceAll("\\[\\]", "null"));
                    }
                });
            }
        }
    }

    /**
     * Hook called from onError once the host checks pass; it is empty by default.
     */
    protected void onErrorHandled() {

    }
}
