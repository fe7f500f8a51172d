/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): turns an HTTP response into the result type. It runs on
 * the request's worker thread; anything it throws is reported as the request's error.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
