/*
 * Single-method hook that reissues a request; CustomStringCallBack hands these to App.
 */
package com.telnonia.aishuye.callback;

public interface RequestAgainCallBack {
    void retry();
}
