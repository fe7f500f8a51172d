/*
 * OkHttp interceptor that times every call passing through it. It stamps a wall-clock time before
 * and after handing the request down the chain, measures the elapsed nanoseconds, and logs the URL
 * with both times and the duration through Logger.
 */
package com.telnonia.aishuye.callback;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomInterceptor implements Interceptor {
    private static SimpleDateFormat dateFormat;
    private String getTimestamp() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");
        }
        return dateFormat.format(new Date());
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestTime = getTimestamp();
        // nanoTime measures the duration; the formatted timestamps are only for display.
        long startTime = System.nanoTime();
        Response response = chain.proceed(request);  //开始发起请求
        String responseTime = getTimestamp();
        long endTime = System.nanoTime();
        // Dividing nanoseconds by 1e6 gives milliseconds, so 12,345,678 ns prints as 12.3ms.
        Logger.d((Object) String.format("%s\n请求时间:%s\n响应时间:%s\n耗时: %.1fms%n", response.request().url(), requestTime, responseTime, (endTime - startTime) / 1e6d));
        return response;
    }
}
