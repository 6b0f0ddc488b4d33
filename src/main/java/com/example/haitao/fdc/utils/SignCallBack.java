/*
 * Callback that receives either a produced sign string or an error message.
 */
package com.example.haitao.fdc.utils;

public interface SignCallBack {
    void getSign(String sign);
    void error(String error);
}
