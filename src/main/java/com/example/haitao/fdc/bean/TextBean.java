/*
 * Read-only code and msg strings; both stay null unless set reflectively.
 */
package com.example.haitao.fdc.bean;

public class TextBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
