/*
 * Gson target for shop info: data holds an integer collect value and a vend object with the store
 * id, description, logo and two name fields. collect is the only writable field, so its value can
 * be changed in memory after parsing without building a new object.
 */
package com.example.haitao.fdc.myshop.bean;

public class ShopInfoClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int collect;
        private VendBean vend;

        public int getCollect() {
            return collect;
        }

        /**
         * The setter only changes this object; the bean itself sends nothing back to the server.
         */
        public void setCollect(int collect) {
            this.collect = collect;
        }

        public VendBean getVend() {
            return vend;
        }

        public static class VendBean {
            /**
             * storeid and vend_id are separate string fields, each filled only from its own key.
             */
            private String storeid;
            private String vend_desc;
            private String vend_id;
            private String vend_logo;
            private String vend_name;
            private String vend_shop_name;

            public String getStoreid() {
                return storeid;
            }

            public String getVend_desc() {
                return vend_desc;
            }

            public String getVend_id() {
                return vend_id;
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
}
