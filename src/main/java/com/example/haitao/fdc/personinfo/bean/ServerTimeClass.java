/*
 * Gson response wrapping one server time string in data, kept exactly as sent.
 */
package com.example.haitao.fdc.personinfo.bean;

public class ServerTimeClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String time;

        public String getTime() {
            return time;
        }
    }
}
