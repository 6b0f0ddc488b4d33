/*
 * Carries clear_my_collect and msg strings, both null until filled reflectively.
 */
package com.example.haitao.fdc.bean.perbean.perapplybaean;

public class ClearBean {
    private String clear_my_collect;
    private String msg;

    public String getClear_my_collect() {
        return clear_my_collect;
    }

    public String getMsg() {
        return msg;
    }
}
