/*
 * Holds the pre-authorization result, the auth uid and an int result code, both fixed at
 * construction.
 */
package com.calnolor.hyshortpay.entity;

/**
 * 预授权结果：hy_auth_uid，resultCode 是 isdirect_pay_page（0 表示短信已发出）
 */
public class ResultInfo {

    private String hyAuthUid;
    private int resultCode;

    public ResultInfo(String hyAuthUid, int resultCode) {
        this.hyAuthUid = hyAuthUid;
        this.resultCode = resultCode;
    }

    public String getHyAuthUid() { return hyAuthUid; }
    public int getResultCode() { return resultCode; }
}
