/*
 * Gson target for the authority reply; the login screen treats code 0 as success and shows message
 * otherwise.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

public class LoginAuthority {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
