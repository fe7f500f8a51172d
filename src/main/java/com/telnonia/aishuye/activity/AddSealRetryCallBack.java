/*
 * Retry hook for seal registration. Unless the activity is null or finishing, it shows the loading
 * dialog and starts a thread that repeats addSealAuthorization with the same image URL.
 */
package com.telnonia.aishuye.activity;

import com.telnonia.aishuye.callback.RequestAgainCallBack;

class AddSealRetryCallBack implements RequestAgainCallBack {
    AddSealRequestRunnable request;

    public AddSealRetryCallBack(AddSealRequestRunnable request) {
        this.request = request;
    }

    @Override
    public void retry() {
        try {
            if (request.activity == null || request.activity.isFinishing()) return;
            request.activity.showLoadingDialog();
            if (request.activity.loadingDialog != null){
                request.activity.loadingDialog.setCancelable(true);
            }
            new Thread(new AddSealRetryRunnable(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
