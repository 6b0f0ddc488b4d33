/*
 * Pairs code and msg status strings with an info list of InfoBean goods rows. code is a String
 * here, so compare it with equals rather than ==.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class ZaZhiLBNewBean {
    private String code;
    /**
     * An absent key leaves info null rather than empty, so guard before iterating.
     */
    private List<InfoBean> info;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public static class InfoBean {
        private String goods_id;
        private String goods_img;
        private String goods_name;
        private String group_title;
        private String group_type;
        /**
         * shop_price stays a String; e.g. "9.9" needs Double.parseDouble before arithmetic.
         */
        private String shop_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGroup_title() {
            return group_title;
        }

        public String getGroup_type() {
            return group_type;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
