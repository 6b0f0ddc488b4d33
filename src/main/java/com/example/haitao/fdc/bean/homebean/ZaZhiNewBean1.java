/*
 * Carries only code and msg strings, both null until filled reflectively.
 */
package com.example.haitao.fdc.bean.homebean;

public class ZaZhiNewBean1 {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
