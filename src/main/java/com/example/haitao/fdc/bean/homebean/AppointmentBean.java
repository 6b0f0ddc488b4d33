/*
 * Carries a single string code, null until filled reflectively, as no setter exists.
 */
package com.example.haitao.fdc.bean.homebean;

public class AppointmentBean {
    private String code;

    public String getCode() {
        return code;
    }
}
