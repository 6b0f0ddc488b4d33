/*
 * Sends form POSTs and passes each reply through one of the GetTClassByString checkers, so callers
 * only get success with JSON or failure with a message and code. The two public methods differ
 * only in which checker reads the reply, and both share post and forward.
 */
package com.example.haitao.fdc.utils;

import android.content.Context;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;

/**
 * 表单 POST 请求，经由 okhttputils 发出（fdc.server 设置对这里同样有效），回调在主线程。
 * 参数在调用时即被复制（params(map)），调用方随后 clear() 不影响请求。
 */
public class MyOkHttp {
    /** 网络错误（无响应、非 2xx）时交给 failure 的状态码 */
    public static final int NET_ERROR = -1;

    /**
     * 新接口（index.php?s=…）：state == 200 为成功，否则 failure(msg, state)。
     * findCloth 为 true 时按找布 servlet 的格式判断：code == "0" 为成功，否则 failure(message, code)。
     */
    public static void getResonse(Context context, String url, Map<String, String> params,
                                  final boolean findCloth, final MyResonse myResonse) {
        post(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures go to the same failure callback as server errors, told apart
                // only by NET_ERROR; a null exception message arrives as the text "null".
                myResonse.failure(String.valueOf(e.getMessage()), NET_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                // The flag picks the checker for the reply format of the endpoint being called.
                if (findCloth) {
                    GetTClassByString.GetResultForFindCloh(response, forward(myResonse));
                } else {
                    GetTClassByString.GetTClassByString(response, forward(myResonse));
                }
            }
        });
    }

    /**
     * 旧接口（group_user.php?act=…）：code == "10000" 为成功，否则 failure(msg, code)。
     */
    public static void getResonseForOld(Context context, String url, Map<String, String> params,
                                        final MyResonse myResonse) {
        post(url, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                myResonse.failure(String.valueOf(e.getMessage()), NET_ERROR);
            }

            @Override
            public void onResponse(String response, int id) {
                GetTClassByString.GetResultForOld(response, forward(myResonse));
            }
        });
    }

    private static void post(String url, Map<String, String> params, StringCallback callback) {
        // Fully qualified because this class's own name would otherwise shadow the library's
        // OkHttpUtils.
        com.zhy.http.okhttp.OkHttpUtils.post().url(url)
                .params(params)
                .build().execute(callback);
    }

    /**
     * Adapts MyResonse to the GetTClass interface the checkers expect, passing the JSON and error
     * values through unchanged.
     */
    private static GetTClass forward(final MyResonse myResonse) {
        return new GetTClass() {
            @Override
            public void success(String json) {
                myResonse.success(json);
            }

            @Override
            public void error(String msg, int code) {
                myResonse.failure(msg, code);
            }
        };
    }
}
