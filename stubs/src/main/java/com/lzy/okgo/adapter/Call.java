/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): one run of a request on the app's OkHttpClient. HTTP 404
 * and 5xx, IO errors and converter failures are errors; any other status is converted. A call that
 * was canceled, through OkHttp's dispatcher too, reports nothing. A call that timed out is sent
 * again up to OkGo's retry count.
 */
package com.lzy.okgo.adapter;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class Call<T> {
    private final Request<T, ?> request;
    private okhttp3.Call rawCall;
    private int retries;

    public Call(Request<T, ?> request) {
        this.request = request;
        rawCall = OkGo.getInstance().getOkHttpClient().newCall(request.generateRequest());
    }

    /** Runs on this thread; the outcome holds either the body or the error. */
    public Response<T> execute() {
        okhttp3.Response raw = null;
        try {
            while (raw == null) {
                try {
                    raw = rawCall.execute();
                } catch (SocketTimeoutException e) {
                    if (retries++ >= OkGo.getInstance().getRetryCount()) {
                        throw e;
                    }
                    rawCall = rawCall.clone();
                }
            }
            return Response.success(convert(raw), raw);
        } catch (Throwable e) {
            return Response.error(raw, e);
        } finally {
            if (raw != null) {
                raw.close();
            }
        }
    }

    /** Runs in the background and reports to the callback on the main thread. */
    public void execute(final Callback<T> callback) {
        rawCall.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                if (e instanceof SocketTimeoutException && retries++ < OkGo.getInstance().getRetryCount()) {
                    rawCall = call.clone();
                    rawCall.enqueue(this);
                    return;
                }
                deliver(callback, Response.<T>error(null, e), call);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response raw) {
                Response<T> response;
                try {
                    response = Response.success(convert(raw), raw);
                } catch (Throwable e) {
                    response = Response.error(raw, e);
                } finally {
                    raw.close();
                }
                deliver(callback, response, call);
            }
        });
    }

    private T convert(okhttp3.Response raw) throws Throwable {
        if (raw.code() == 404 || raw.code() >= 500) {
            throw new IllegalStateException("network error, http response code is " + raw.code());
        }
        return request.getConverter().convertResponse(raw);
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final okhttp3.Call call) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                if (response.isSuccessful()) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }

    public boolean isCanceled() {
        return rawCall.isCanceled();
    }

    public void cancel() {
        rawCall.cancel();
    }

    /** A fresh call of the same request. */
    @Override
    public Call<T> clone() {
        return new Call<>(request);
    }
}
