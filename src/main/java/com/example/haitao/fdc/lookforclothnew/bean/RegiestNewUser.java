/*
 * Gson target for the code request reply; in register mode the login screen keeps data as the new
 * ec_salt whenever code is 0.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

public class RegiestNewUser {
    private int code;
    private String data;
    private String message;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
