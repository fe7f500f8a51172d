/*
 * Callback pair for a request: the result string on success, a message on failure.
 */
package com.telnonia.aishuye.callback;

/**
 * 网络请求自定义回调接口
 */
public interface OnRequestCallBack {
    void onRequestSuccess(String result);
    void onRequestFailed(String msg);
}
