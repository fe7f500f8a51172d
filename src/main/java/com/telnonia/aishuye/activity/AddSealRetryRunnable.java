/*
 * Worker-thread body of a registration retry: it rebuilds and resends the request for the stored
 * image URL.
 */
package com.telnonia.aishuye.activity;

class AddSealRetryRunnable implements Runnable {
    AddSealRetryCallBack callBack;

    public AddSealRetryRunnable(AddSealRetryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void run() {
        callBack.request.activity.addSealAuthorization(callBack.request.imgUrl);
    }
}
