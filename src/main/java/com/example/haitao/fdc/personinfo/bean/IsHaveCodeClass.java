/*
 * Gson response holding only a message and an integer state; callers decide what each state means.
 */
package com.example.haitao.fdc.personinfo.bean;

public class IsHaveCodeClass {
    private String msg;
    private int state;

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }
}
