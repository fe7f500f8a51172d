/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): turns a prepared call into another form, such as an
 * RxJava Observable.
 */
package com.lzy.okgo.adapter;

public interface CallAdapter<T, R> {
    R adapt(Call<T> call);
}
