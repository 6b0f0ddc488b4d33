/*
 * Adapts the okhttputils form POST to NetListener, so each request ends either in the raw body or
 * in a bare error signal.
 */
package com.example.haitao.fdc.utils;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 供 Interactor 使用：表单 POST，经由 okhttputils（com.zhy.http.okhttp.OkHttpUtils）发出。
 */
public class OkHttpUtils {
    /**
     * 请求成功时把原始响应字符串交给 netOK，网络错误或非 2xx 时调用 netError。
     */
    @SuppressWarnings("unchecked")
    public static void responseJson(final NetListener netListener, String url, Map<String, String> params) {
        // The library class is written fully qualified because it shares this class's simple name.
        // netListener is a raw type, so netOK receives the String body whatever T the caller
        // declared.
        com.zhy.http.okhttp.OkHttpUtils.post().url(url)
                .params(params)
                .build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        netListener.netError();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        netListener.netOK(response);
                    }
                });
    }
}
