/*
 * Attaches the layout, WebView and progress bar of a TabWebviewFragment by id, and unbind nulls
 * all three so the fragment stops referring to the destroyed views.
 */
package com.telnonia.aishuye.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnonia.aishuye.R;

public class TabWebviewFragment_ViewBinding implements Unbinder {
    private TabWebviewFragment target;

    @UiThread
    public TabWebviewFragment_ViewBinding(TabWebviewFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes construction fail rather than leaving the
        // field null.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", LinearLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
        target.mLoadingProgressbar = Utils.findRequiredViewAsType(source, R.id.loadingProgressbar, "field 'mLoadingProgressbar'", ContentLoadingProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabWebviewFragment target = this.target;
        // Clearing target before the fields makes any second unbind reach this check and throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayout = null;
        target.mWebView = null;
        target.mLoadingProgressbar = null;
    }
}
