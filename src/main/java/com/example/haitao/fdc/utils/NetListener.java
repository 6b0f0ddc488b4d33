/*
 * Generic listener whose error path carries no detail about what failed.
 */
package com.example.haitao.fdc.utils;

/**
 * OkHttpUtils.responseJson 的回调，在主线程调用；netOK 收到原始响应字符串。
 */
public interface NetListener<T> {
    void netOK(T data);

    void netError();
}
