/*
 * Stand-in for OkGo 3.x (com.lzy.okgo): request headers, kept in insertion order.
 */
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(HttpHeaders headers) {
        headersMap.putAll(headers.headersMap);
    }
}
