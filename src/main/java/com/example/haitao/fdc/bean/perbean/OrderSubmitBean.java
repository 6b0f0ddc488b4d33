/*
 * Holds an int code, a msg string and an InfoBean with one status string; getInfo may be null, so
 * check it before getStatus.
 */
package com.example.haitao.fdc.bean.perbean;

public class OrderSubmitBean {
    private int code;
    private InfoBean info;
    private String msg;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public static class InfoBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
