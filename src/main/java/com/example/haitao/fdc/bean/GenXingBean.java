/*
 * Wraps one info object carrying a number string; getInfo returns null when info was never set.
 */
package com.example.haitao.fdc.bean;

public class GenXingBean {
    private InfoEntity info;

    public InfoEntity getInfo() {
        return info;
    }

    public static class InfoEntity {
        private String number;

        public String getNumber() {
            return number;
        }
    }
}
