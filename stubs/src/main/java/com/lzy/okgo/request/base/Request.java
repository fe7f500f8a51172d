/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): the builder that all requests share. R is the concrete
 * request type, so that chained calls keep it.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.Call;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;

import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected String url;
    protected HttpParams params = new HttpParams();
    protected Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(Map<String, String> params, boolean... isReplace) {
        for (Map.Entry<String, String> entry : params.entrySet()) {
            params(entry.getKey(), entry.getValue(), isReplace);
        }
        return (R) this;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    /** The OkHttp request that this builder describes, with the common headers. */
    public okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        // Common headers are read when a Call builds the request, so ones added after OkGo.get or
        // post still apply; the real Request copies them, with default User-Agent and
        // Accept-Language headers, when it is constructed.
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return generateRequest(builder);
    }

    protected abstract okhttp3.Request generateRequest(okhttp3.Request.Builder builder);

    /** Sends the request in the background; the callback also converts the response. */
    public void execute(Callback<T> callback) {
        converter = callback;
        new Call<>(this).execute(callback);
    }

    public <E> E adapt(CallAdapter<T, E> callAdapter) {
        return callAdapter.adapt(new Call<>(this));
    }
}
