/*
 * Stands in for StringCallback of the okhttputils library (com.zhy.http.okhttp), which no
 * registry serves: a small replacement written from the app's callers.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * onResponse receives the raw body text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
