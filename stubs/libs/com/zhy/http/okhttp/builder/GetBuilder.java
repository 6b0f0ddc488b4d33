/*
 * Stands in for GetBuilder of the okhttputils library (com.zhy.http.okhttp), which no registry
 * serves: a small replacement written from the app's callers, over okhttp3.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET：参数追加到 url 的查询串。
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder b = parsed.newBuilder();
        // Callers write urls ending in "?"; drop that empty query so no "?&" is sent.
        if ("".equals(parsed.encodedQuery())) {
            b.encodedQuery(null);
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            b.addQueryParameter(e.getKey(), e.getValue());
        }
        return new RequestCall(new Request.Builder().url(b.build()).headers(Headers.of(headers))
                .get().build());
    }
}
