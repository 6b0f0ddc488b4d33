package com.calnolor.hyshortpay.entity;

/**
 * 预授权结果：payUrl 是 hy_auth_uid，resultCode 是 isdirect_pay_page（0 表示短信已发出）
 */
public class ResultInfo {

    private String payUrl;
    private int resultCode;

    public ResultInfo(String payUrl, int resultCode) {
        this.payUrl = payUrl;
        this.resultCode = resultCode;
    }

    public String getPayUrl() { return payUrl; }
    public int getResultCode() { return resultCode; }
}
