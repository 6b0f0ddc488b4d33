/*
 * Nests one access_token string under data; check getData for null before reading it.
 */
package com.example.haitao.fdc.bean.perbean;

public class ChoiceActivityBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;

        public String getAccess_token() {
            return access_token;
        }
    }
}
