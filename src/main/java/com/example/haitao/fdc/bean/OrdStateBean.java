/*
 * Carries one string code, readable only through getCode, never assigned here.
 */
package com.example.haitao.fdc.bean;

public class OrdStateBean {
    private String code;

    public String getCode() {
        return code;
    }
}
