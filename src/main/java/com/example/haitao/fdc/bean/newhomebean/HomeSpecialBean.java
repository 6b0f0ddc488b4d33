/*
 * Holds a result whose tuan payload is a list of lists of TuanEntity items, so data is read as
 * getTuan().get(outer).get(inner). The class only stores and returns values through plain getters
 * and setters. Unset fields stay at null, 0 or 0.0, and nothing keeps the inner lists the same
 * length or non-null.
 */
package com.example.haitao.fdc.bean.newhomebean;

import java.util.List;

public class HomeSpecialBean {

    private String code;
    private String msg;
    /**
     * Two levels of nesting: the outer list and each inner list can each be null or empty. For
     * example, with two inner lists of sizes 3 and 1, get(1).get(2) throws
     * IndexOutOfBoundsException, so each inner size must be checked separately.
     */
    private List<List<TuanEntity>> tuan;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored outer list reference, so edits by the caller to it or to its inner lists
     * change this bean's data.
     */
    public List<List<TuanEntity>> getTuan() {
        return tuan;
    }

    public void setTuan(List<List<TuanEntity>> tuan) {
        this.tuan = tuan;
    }

    /**
     * Distinct from HomeListViewBean.TuanEntity even though the simple name is the same: act_id
     * and code_id are Strings here, and it adds fields such as jindu, shijian and start_time that
     * the other class lacks.
     */
    public static class TuanEntity {
        private String shop_price;
        private String attr_price;
        private String goods_id;
        private String goods_img;
        private String goods_name;
        /**
         * group_price, shop_price and attr_price are all Strings, so numeric use requires parsing
         * them and handling null.
         */
        private String group_price;
        private String code_id;
        private String act_id;
        private String act_name;
        private String unit_type;
        private String start_time;
        /**
         * shijian is an int and jindu is a double; both read as 0 when never set, which looks the
         * same as an explicit zero.
         */
        private int shijian;
        private double jindu;
        private String spa_title;

        public String getSpa_title() {
            return spa_title;
        }

        public void setSpa_title(String spa_title) {
            this.spa_title = spa_title;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getAttr_price() {
            return attr_price;
        }

        public void setAttr_price(String attr_price) {
            this.attr_price = attr_price;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getAct_name() {
            return act_name;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public double getJindu() {
            return jindu;
        }

        public void setJindu(double jindu) {
            this.jindu = jindu;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getShijian() {
            return shijian;
        }

        public void setShijian(int shijian) {
            this.shijian = shijian;
        }
    }
}
