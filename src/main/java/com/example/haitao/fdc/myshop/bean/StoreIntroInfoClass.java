/*
 * Gson target for a store introduction: data carries the details text, logo and the two name
 * fields, all strings that are read-only after parsing.
 */
package com.example.haitao.fdc.myshop.bean;

public class StoreIntroInfoClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String vend_details;
        private String vend_logo;
        private String vend_name;
        private String vend_shop_name;

        public String getVend_details() {
            return vend_details;
        }

        public String getVend_logo() {
            return vend_logo;
        }

        public String getVend_name() {
            return vend_name;
        }

        public String getVend_shop_name() {
            return vend_shop_name;
        }
    }
}
