/*
 * Carries code and msg as strings, both null until filled reflectively.
 */
package com.example.haitao.fdc.bean.perbean;

public class LjyyBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
