/*
 * Callback interface that delivers a single int value through getCode.
 */
package com.example.haitao.fdc.utils;

/**
 * 接口获得回调，取得值
 */
public interface GetFDCCodeCallBack {
    void getCode(int i);
}
