/*
 * Base Activity that sets up each screen and gives it a shared loading dialog and request-body
 * builder. onCreate inflates getLayoutId and binds views, then calls loadData2, sizes the status
 * bar placeholder and registers a weak reference with App. onDestroy undoes that registration and
 * tears down the dialog. showLoadingDialog builds the dialog lazily. hideLoadingDialog drops it so
 * the next show rebuilds it, and with true it also shows a no-network toast and posts
 * NOTIFY_BROKEN_NET. buildParams adds the token, app id and version to a map and serialises it
 * with Gson.
 */
package com.telnonia.aishuye.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {
    private Animation loadingAnimation;
    /**
     * Created lazily by showLoadingDialog and set to null by hideLoadingDialog and onDestroy, so
     * every show after a hide builds a fresh dialog and animation.
     */
    public Dialog loadingDialog;
    private ImageView loadingImage;
    private WeakReference<Activity> activityRef;
    @Nullable protected SmartRefreshLayout refreshLayout;
    /**
     * Set true just before show() and false by the dismiss listener; showLoadingDialog returns
     * early while it is true.
     */
    private boolean loadingShowing;
    @Nullable protected LinearLayout statusBarView;
    /**
     * Called only when statusBarView is non-null. On API 19 and above the placeholder is shown at
     * the system status bar height; below 19 it is hidden.
     */
    private void adjustStatusBar() {
        statusBarView.setVisibility(android.os.Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusBarView.setLayoutParams(layoutParams);
        }
    }
    public abstract int getLayoutId();

    public void showSoftInput2(EditText et_search) {
        if (et_search != null) {
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(et_search, 0);
        }

    }
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // Looks up the framework dimension by name; if it is not found the id is 0 and the method
        // returns 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method is active and a focused view with a window token exists;
        // otherwise it does nothing.
        if (imm.isActive() && this.getCurrentFocus() != null) {
            if (null != this.getCurrentFocus().getWindowToken()) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
    public void hideRefresh() {
        try {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("BaseActivity hideRefresh  Exception");
        }
    }
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        ImmersionBar.with(this)
                .statusBarDarkFont(false)   //默认状态栏字体颜色为白色
                .init();
    }
    public void showLoadingDialog() {
        try {
            // Returns early if a dialog is already showing, a show is pending, or the Activity is
            // finishing; && binds tighter than ||, so the null check guards only isShowing.
            if (loadingDialog != null && loadingDialog.isShowing() || loadingShowing || isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new Dialog(this, R.style.myDialogStyle);
                Window window = loadingDialog.getWindow();
                View rootView = View.inflate(this, R.layout.dialog_loading, null);
                loadingImage = (ImageView) rootView.findViewById(R.id.iv_loading);
                loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.loading_dialog_progressbar);
                loadingImage.setAnimation(loadingAnimation);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setDimAmount(0f);
                window.setContentView(rootView);
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadingShowing = false;
                    }
                });
                //加载过程中不可通过返回键取消
                loadingDialog.setCancelable(false);
            } else {
                // loadingAnimation is non-null here because every path that clears it also clears
                // loadingDialog.
                loadingImage.setAnimation(loadingAnimation);
            }
            if (loadingDialog != null && !isFinishing()) {
                loadingShowing = true;
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("BaseActivity showLoadingDialog  Exception");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife binds views and before ll_status_bar is looked
        // up, so loadData2 runs with bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        statusBarView = findViewById(R.id.ll_status_bar);
        initImmersionBar();
        // An exception from the subclass's loadData2 is logged and swallowed, so onCreate still
        // sizes the status bar and registers with App.
        try {
            loadData2();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("BaseActivity loadData() Exception");
        }
        //adjust status bar for api >= 19
        if (statusBarView != null) {
            adjustStatusBar();
        }
        // Kept in a field so onDestroy hands App.removeActivity the same object that was added.
        activityRef = new WeakReference<>(this);
        App.getInstance().addActivity(activityRef);
    }
    public void onRelease() {
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases immersion bar state and unregisters from App. It then stops the animation and
        // dismisses a still-showing dialog before the window goes away, and calls the onRelease
        // hook last.
        ImmersionBar.with(this).destroy();
        //移除正在执行的Activity
        App.getInstance().removeActivity(activityRef);
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
        this.onRelease();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    public abstract void loadData2();
    protected <T extends View> T findView(@IdRes int resId) {
        return findViewById(resId);
    }
    /**
     * Request body with only the common fields. Named as LookProductInStockActivity calls it: an
     * Activity can't declare getParams() since Context.getParams() (API 31) returns ContextParams.
     */
    public String buildDefaultParams() {
        HashMap map = new HashMap();
        return buildParams(map);
    }
    /**
     * Puts Access_Token, appId and Version into the caller's map, overwriting any same-named keys,
     * and returns the map as Gson JSON. A missing token or app id is sent as an empty string.
     */
    public String buildParams(Map map) {
        String access_token = SPUtils.getString2(getApplicationContext(), "ACCESS_TOKEN", "");
        String app_id = SPUtils.getString2(getApplicationContext(), "APP_ID", "");
        map.put("Access_Token", access_token);
        map.put("appId", app_id);
        map.put("Version", StringUtil.getVersionName());
        return App.getGson().toJson(map);
    }
    public void hideKeyboard(EditText et_query) {
        // Focus is cleared only if a field is given; the keyboard is then hidden through the decor
        // view's token, whichever view holds focus.
        if (et_query != null)
            et_query.clearFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindow()
                .getDecorView().getWindowToken(), 0);
    }
    /**
     * Drops the dialog and animation so the next showLoadingDialog rebuilds both.
     * CustomStringCallBack.onError passes true, which adds the toast and broadcast while the
     * Activity is alive; a successful dispatch passes false.
     */
    public void hideLoadingDialog(boolean isNetError) {
        try {
            if (loadingAnimation != null) {
                loadingAnimation.cancel();
                loadingAnimation = null;
            }
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            if (!isFinishing() && isNetError) {
                ToastUtil.showTextToast(App.getInstance(), getString(R.string.warm_not_net));
                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("BaseActivity hideLoadingDialog  Exception");
        }
    }
}
