/*
 * Read-only holder of code, msg and user_id strings; with no setters, its fields stay null unless
 * filled reflectively.
 */
package com.example.haitao.fdc.bean;

public class DefaultBean {
    private String code;
    private String msg;
    private String user_id;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getUser_id() {
        return user_id;
    }
}
