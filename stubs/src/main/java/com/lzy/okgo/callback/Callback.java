/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): what a request reports. The converter part runs on the
 * worker thread, the other methods on the main thread.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Only onSuccess, onError and downloadProgress are called here; the real OkGo callback also has
 * onStart, onFinish, onCacheSuccess and uploadProgress.
 */
public interface Callback<T> extends Converter<T> {
    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void downloadProgress(Progress progress);
}
