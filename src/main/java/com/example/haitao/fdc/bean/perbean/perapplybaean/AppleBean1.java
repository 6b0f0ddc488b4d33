/*
 * Holds a code and msg string plus a pin_list of PinListEntity records, each a flat set of fields
 * exposed through one getter and one setter per field. No method checks, converts or combines
 * values; callers read the numbers in p_price, need_number and zje directly and must parse string
 * fields such as p_number or delivery_days themselves.
 */
package com.example.haitao.fdc.bean.perbean.perapplybaean;

import java.util.List;

public class AppleBean1 {

    private String code;
    private String msg;
    /**
     * Null until setPin_list runs, so callers must check for null as well as for an empty list
     * before iterating.
     */
    private List<PinListEntity> pin_list;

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
     * Returns the stored list reference; changes made through it alter this bean's contents.
     */
    public List<PinListEntity> getPin_list() {
        return pin_list;
    }

    /**
     * Stores the given list without copying, so the bean and the caller share one list afterwards.
     */
    public void setPin_list(List<PinListEntity> pin_list) {
        this.pin_list = pin_list;
    }

    /**
     * One record in pin_list; nothing links its fields, so zje, for instance, is not recomputed
     * from p_price and p_number and must be set on its own.
     */
    public static class PinListEntity {

        private String p_id;
        private String user_id;
        private String true_name;
        private String user_tel;
        private String goods_id;
        private String goods_name;
        /**
         * p_price is a double, so amounts are binary floating point: 0.1 + 0.2 sums to
         * 0.30000000000000004, which matters if callers total prices.
         */
        private double p_price;
        /**
         * p_number is a String while need_number is a double, so comparing them needs an explicit
         * parse, for example Double.parseDouble("3") before testing against 3.0.
         */
        private String p_number;
        private String vend_name;
        private String vend_tel;
        private String goods_img;
        private String delivery_days;
        private double need_number;
        /**
         * p_create_time is kept as text; sorting by it compares characters, not times, unless the
         * caller parses it first.
         */
        private String p_create_time;
        /**
         * is_pass is held as text, so its states are compared with equals on strings, not tested
         * as a boolean.
         */
        private String is_pass;
        private String no_excuse;
        private String type;
        private String color_sort;
        private String merchant_tel;
        private String estimated;
        private String shelves;
        /**
         * zje is a double that defaults to 0.0 when never set and, like p_price, carries
         * floating-point rounding into any sum.
         */
        private double zje;
        private String act_id;
        /**
         * ext_info is a single String; any structure inside it is left for the caller to parse.
         */
        private String ext_info;

        public String getP_id() {
            return p_id;
        }

        public void setP_id(String p_id) {
            this.p_id = p_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getUser_tel() {
            return user_tel;
        }

        public void setUser_tel(String user_tel) {
            this.user_tel = user_tel;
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

        public double getP_price() {
            return p_price;
        }

        public void setP_price(double p_price) {
            this.p_price = p_price;
        }

        public String getP_number() {
            return p_number;
        }

        public void setP_number(String p_number) {
            this.p_number = p_number;
        }

        public String getVend_name() {
            return vend_name;
        }

        public void setVend_name(String vend_name) {
            this.vend_name = vend_name;
        }

        public String getVend_tel() {
            return vend_tel;
        }

        public void setVend_tel(String vend_tel) {
            this.vend_tel = vend_tel;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getDelivery_days() {
            return delivery_days;
        }

        public void setDelivery_days(String delivery_days) {
            this.delivery_days = delivery_days;
        }

        public double getNeed_number() {
            return need_number;
        }

        public void setNeed_number(double need_number) {
            this.need_number = need_number;
        }

        public String getP_create_time() {
            return p_create_time;
        }

        public void setP_create_time(String p_create_time) {
            this.p_create_time = p_create_time;
        }

        public String getIs_pass() {
            return is_pass;
        }

        public void setIs_pass(String is_pass) {
            this.is_pass = is_pass;
        }

        public String getNo_excuse() {
            return no_excuse;
        }

        public void setNo_excuse(String no_excuse) {
            this.no_excuse = no_excuse;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getColor_sort() {
            return color_sort;
        }

        public void setColor_sort(String color_sort) {
            this.color_sort = color_sort;
        }

        public String getMerchant_tel() {
            return merchant_tel;
        }

        public void setMerchant_tel(String merchant_tel) {
            this.merchant_tel = merchant_tel;
        }

        public String getEstimated() {
            return estimated;
        }

        public void setEstimated(String estimated) {
            this.estimated = estimated;
        }

        public String getShelves() {
            return shelves;
        }

        public void setShelves(String shelves) {
            this.shelves = shelves;
        }

        public double getZje() {
            return zje;
        }

        public void setZje(double zje) {
            this.zje = zje;
        }

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getExt_info() {
            return ext_info;
        }

        public void setExt_info(String ext_info) {
            this.ext_info = ext_info;
        }
    }
}
