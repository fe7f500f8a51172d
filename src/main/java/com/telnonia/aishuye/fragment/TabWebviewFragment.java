/*
 * Shows a web page in a tab by loading the address from the "url" argument into a WebView with
 * JavaScript and pinch zoom enabled. loadData4 reads the argument and builds the fade animation
 * before initWebView installs the clients and starts the load, because the progress callback uses
 * that animation. A ContentLoadingProgressBar tracks load progress and fades out when it reaches
 * 100.
 */
package com.telnonia.aishuye.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;

import com.telnonia.aishuye.R;
import com.telnonia.aishuye.common.BaseFragment;

public class TabWebviewFragment extends BaseFragment {

    @BindView(R.id.loadingProgressbar)
    ContentLoadingProgressBar mLoadingProgressbar;
    private AlphaAnimation fadeAnimation;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mLayout)
    LinearLayout mLayout;
    private String url;

    @Override
    protected View getLayoutId() {
        return View.inflate(getContext(), R.layout.tab_webview_fragment, null);
    }

    @Override
    protected void loadData4() {
        Bundle mArguments = getArguments();
        // Without arguments, url keeps its current value, and that value is what gets loaded.
        if (mArguments != null) {
            url = mArguments.getString("url");
        }
        fadeAnimation = new AlphaAnimation(1.0f, 0f);
        fadeAnimation.setDuration(500);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings;
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress can still arrive after the binding has cleared this field, so the
                // callback stops there.
                if (mLoadingProgressbar == null) return;
                mLoadingProgressbar.setProgress(newProgress);
                if (newProgress == 100) {
                    mLoadingProgressbar.setAnimation(fadeAnimation);
                    fadeAnimation.start();
                    mLoadingProgressbar.hide();
                } else {
                    // Shows the bar again when a new load starts after an earlier one hid it.
                    if (mLoadingProgressbar.getVisibility() == View.GONE)
                        mLoadingProgressbar.show();
                }
            }
        });
        webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);//设置WebView属性，能够执行Javascript脚本
        webSettings.setBuiltInZoomControls(true);//设置是否支持使用手势缩放，true表示支持
        webSettings.setDisplayZoomControls(false);//隐藏网页缩放控制按钮
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("UTF-8");//默认编码方式
        webSettings.setBlockNetworkImage(false);//允许加载网络图片
        // setMixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.loadUrl(url);
    }
}
