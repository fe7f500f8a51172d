/*
 * Handles the seal registration response, reaching the activity through the request runnable it
 * was built with.
 */
package com.telnonia.aishuye.activity;

import android.app.Activity;

import com.telnonia.aishuye.App;
import com.telnonia.aishuye.R;
import com.telnonia.aishuye.bean.ResponseBean;
import com.telnonia.aishuye.callback.CustomStringCallBack;
import com.telnonia.aishuye.callback.RequestAgainCallBack;
import com.telnonia.aishuye.util.LogUtils;
import com.telnonia.aishuye.util.ToastUtil;

class AddSealResponseCallBack extends CustomStringCallBack {
    AddSealRequestRunnable request;

    public AddSealResponseCallBack(AddSealRequestRunnable request, Activity activity, RequestAgainCallBack callBack) {
        super(activity, callBack);
        this.request = request;
    }

    @Override
    protected void handleResponse(String body) {
        // Cancelling is allowed again before any parsing, so this happens for every response that
        // arrives.
        if (request.activity.loadingDialog != null){
            request.activity.loadingDialog.setCancelable(true);
        }
        LogUtils.debug("增加授权印章: " + body);
        ResponseBean responseBean = App.getGson().fromJson(body, ResponseBean.class);
        int ret = responseBean.getRet();
        // Only a ret equal to App.successCode is acted on. Code 0 shows the success toast, returns
        // RESULT_OK with the launching Intent and closes the activity, while any other code shows
        // the server message.
        if (ret == App.successCode) {
            int code = responseBean.getData().getCode();
            if (code == 0) {
                ToastUtil.showTextToast(request.activity.getApplicationContext(), request.activity.getString(R.string.add_seal_sucess));
                request.activity.setResult(Activity.RESULT_OK, request.activity.getIntent());
                request.activity.finish();

            } else {
                ToastUtil.showTextToast(request.activity.getApplicationContext(), responseBean.getData().getMsg());
            }
        }
    }
}
