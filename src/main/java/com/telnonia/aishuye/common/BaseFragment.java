/*
 * Base Fragment that loads data lazily, only once the page is both visible and has a view.
 * onCreateView builds and binds the view once, caches it and calls loadData4 if the visibility
 * hint came first. setUserVisibleHint calls loadData4 on each visible hint after the view exists,
 * and otherwise closes the dialog and calls onHidden. The loading dialog and buildParams follow
 * BaseActivity, but the dialog only shows while the page is visible with a created view.
 */
package com.telnonia.aishuye.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.activity.LoginActivity;
import com.telnonia.aishuye.bean.NotifyBrokenNetBean;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.SPUtils;
import com.telnonia.aishuye.util.StringUtil;
import com.telnonia.aishuye.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {
    protected int successCode = 200;
    /**
     * Cached root view; onCreateView builds and binds it only on the first call and returns the
     * same view on later ones.
     */
    protected View mView;
    protected Unbinder unbinder;
    @Nullable protected SmartRefreshLayout refreshLayout;
    private boolean loadingShowing;
    protected boolean isViewCreated;
    private Animation loadingAnimation;
    protected boolean isVisibleToUser;
    private Dialog loadingDialog;
    private ImageView loadingImage;
    public String getParams() {
        HashMap<String, Object> map = new HashMap<>();
        return this.buildParams(map);
    }
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }
    public void hideRefresh() {
        try {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("BaseFragment hideRefresh  Exception");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // getLayoutId here returns an already built View, not a resource id.
            mView = getLayoutId();
            unbinder = ButterKnife.bind(this, mView);
        }
        isViewCreated = true;
        // Loads here only if the visible hint arrived before the view existed; otherwise
        // setUserVisibleHint triggers the load later.
        if (isVisibleToUser) {
            try {
                loadData4();
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("BaseFragment loadData() Exception");
            }
        }
        return mView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only when onCreateView first built the view, so this relies on that
        // having run.
        unbinder.unbind();
        onRelease();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags means a recreated view waits for a fresh visible hint before
        // loading again.
        isViewCreated = false;
        isVisibleToUser = false;
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
            loadingAnimation = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    /**
     * Each visible hint with a view present reloads, so returning to a page reloads it every time.
     * Any other call, including a visible hint that arrives before the view exists, closes the
     * dialog and calls onHidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        if (isViewCreated && isVisibleToUser) {
            loadData4();
        } else {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            onHidden();
        }
    }
    protected void adjustStatusBar(View statusView) {
        statusView.setVisibility(android.os.Build.VERSION.SDK_INT >= 19 ? View.VISIBLE : View.GONE);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            statusView.setLayoutParams(layoutParams);
        }
    }
    protected abstract View getLayoutId();

    protected abstract void loadData4();

    protected void onRelease() {
    }

    protected void onHidden() {
    }
    /**
     * Same fields as BaseActivity.buildParams, read through the App context; the caller's map is
     * modified and returned as Gson JSON.
     */
    public String buildParams(HashMap<String, Object> map) {
        String access_token = SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", "");
        String app_id = SPUtils.getString2(App.getInstance(), "APP_ID", "");
        map.put("Access_Token", access_token);
        map.put("appId", app_id);
        map.put("Version", StringUtil.getVersionName());
        return App.getGson().toJson(map);
    }
    public void hideLoadingDialog(boolean isNetError) {
        try {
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
            // The toast and NOTIFY_BROKEN_NET go out only for a network error while the host
            // Activity is alive.
            if (getActivity() != null && !getActivity().isFinishing() && isNetError) {
                ToastUtil.showTextToast(App.getInstance(), App.getInstance().getString(R.string.warm_not_net));
                EventBus.getDefault().post(new NotifyBrokenNetBean(), "NOTIFY_BROKEN_NET");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("BaseFragment hideLoadingDialog  Exception");
        }
    }
    /**
     * 检查登录状态
     *
     * @return 是否已登录
     */
    protected boolean checkLogin() {
        // An empty or missing ACCESS_TOKEN counts as logged out; LoginActivity is opened and false
        // returned.
        if (StringUtil.isNullOrEmpty(SPUtils.getString2(App.getInstance(), "ACCESS_TOKEN", ""))) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return false;
        } else {
            return true;
        }
    }
    public void showLoadingDialog() {
        try {
            // Shown only while the page is visible with a created view and no dialog is showing or
            // pending.
            if (!isVisibleToUser || !isViewCreated || (loadingDialog != null && loadingDialog.isShowing()) || loadingShowing) {
                return;
            }
            //超限生命周期
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new Dialog(getContext(), R.style.myDialogStyle);
                Window window = loadingDialog.getWindow();
                View rootView = View.inflate(getContext(), R.layout.dialog_loading, null);
                loadingImage = rootView.findViewById(R.id.iv_loading);
                loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.loading_dialog_progressbar);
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
                // As in BaseActivity, loadingAnimation is non-null whenever loadingDialog is,
                // because both are cleared together.
                loadingImage.setAnimation(loadingAnimation);
            }
            if (loadingDialog != null && !getActivity().isFinishing()) {
                loadingShowing = true;
                loadingDialog.show();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            LogUtils.d("BaseFragment showLoadingDialog  Exception");
        }
    }
}
