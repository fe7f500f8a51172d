/*
 * Shows the activity's loading dialog and blocks cancelling it. Because it touches views,
 * UploadRetryRunnable posts it with runOnUiThread.
 */
package com.telnonia.aishuye.activity;

class ShowLoadingRunnable implements Runnable {
    UploadRetryRunnable runnable;

    public ShowLoadingRunnable(UploadRetryRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.callBack.activity.showLoadingDialog();
        if (runnable.callBack.activity.loadingDialog != null){
            runnable.callBack.activity.loadingDialog.setCancelable(false);
        }
    }
}
