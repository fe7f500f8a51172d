/*
 * Two-way outcome of a token refresh, reporting either a refreshed token or a failed refresh.
 */
package com.telnonia.aishuye.callback;

public interface CustomSuccessTokenCallBack {
    void onRefreshSuccess();
    void onRefreshFailed();
}
