/*
 * Sends the seal registration request for one uploaded image. It keeps the activity, the JSON body
 * and the image URL so that the response and retry callbacks can read them back.
 */
package com.telnonia.aishuye.activity;

import com.lzy.okgo.OkGo;

class AddSealRequestRunnable implements Runnable {
    AddAuthSealActivity activity;
    String params;
    String imgUrl;

    public AddSealRequestRunnable(AddAuthSealActivity activity, String params, String imgUrl) {
        this.activity = activity;
        this.params = params;
        this.imgUrl = imgUrl;
    }

    @Override
    public void run() {
        OkGo.<String>post("https://api.sealapp.example/api/Signet/Add")
                .upJson(params)
                .execute(new AddSealResponseCallBack(this, activity, new AddSealRetryCallBack(this)));
    }
}
