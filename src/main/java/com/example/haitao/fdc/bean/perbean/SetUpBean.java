/*
 * Holds an int code and an InfoBean with email and mobile_phone strings; code reads 0 when unset
 * and getInfo may return null.
 */
package com.example.haitao.fdc.bean.perbean;

public class SetUpBean {
    private int code;
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String email;
        private String mobile_phone;

        public String getEmail() {
            return email;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }
    }
}
