/*
 * Holds an int code and a msg string; code reads 0 when unset.
 */
package com.example.haitao.fdc.bean.paybean;

/**
 * 微信支付下单接口的返回
 */
public class WxpayBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
