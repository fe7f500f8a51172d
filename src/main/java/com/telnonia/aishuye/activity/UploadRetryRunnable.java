/*
 * Worker-thread body of an upload retry: it posts the loading dialog to the UI thread, then reruns
 * uploadSealFile with the saved path and extension.
 */
package com.telnonia.aishuye.activity;

class UploadRetryRunnable implements Runnable {
    UploadRetryCallBack callBack;

    public UploadRetryRunnable(UploadRetryCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void run() {
        callBack.activity.runOnUiThread(new ShowLoadingRunnable(this));
        callBack.activity.uploadSealFile(callBack.filePath, callBack.fileExt);
    }
}
