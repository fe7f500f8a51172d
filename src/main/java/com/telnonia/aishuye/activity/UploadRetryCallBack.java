/*
 * Retry hook for the seal file upload. It keeps the activity, file path and extension, and unless
 * the activity is null or finishing, it starts a thread that uploads the same file again.
 */
package com.telnonia.aishuye.activity;

import com.telnonia.aishuye.callback.RequestAgainCallBack;

class UploadRetryCallBack implements RequestAgainCallBack {
    AddAuthSealActivity activity;
    String filePath;
    String fileExt;

    public UploadRetryCallBack(AddAuthSealActivity activity, String filePath, String fileExt) {
        this.activity = activity;
        this.filePath = filePath;
        this.fileExt = fileExt;
    }

    @Override
    public void retry() {
        try {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            new Thread(new UploadRetryRunnable(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
