/*
 * Stands in for OkHttpUtils of the okhttputils library (com.zhy.http.okhttp), which no registry
 * serves: a small replacement written from the app's callers, over the served okhttp3.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

/**
 * 请求入口：post() 发表单，get() 把参数放进查询串；build().execute(callback) 异步发出。
 */
public class OkHttpUtils {

    private static OkHttpClient sClient;

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The one client every request goes through. */
    public static synchronized OkHttpClient getOkHttpClient() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }
}
