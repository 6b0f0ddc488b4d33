/*
 * Holds an int code, 0 when unset, and a msg string.
 */
package com.example.haitao.fdc.bean.perbean;

public class ConfirmOrderBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
