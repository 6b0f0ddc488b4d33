/*
 * Result callback with one path for the raw response body and one for an error message with its
 * status code.
 */
package com.example.haitao.fdc.utils;

/**
 * MyOkHttp 的回调，在主线程调用。
 * success 收到整段原始 JSON；failure 收到错误信息和接口返回的状态码（网络错误时为 -1）。
 */
public interface MyResonse {
    void success(String response);

    void failure(String msg, int code);
}
