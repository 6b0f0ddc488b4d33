/*
 * Holds a response with a text code, a message and a list of WodeShoucangEntity records. Each
 * record holds strings plus two ints, read and written only through its getters and setters, with
 * no logic between them.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

//我的收藏
public class Minecollect1Bean {

    private String code;
    private String msg;
    /**
     * Private here, unlike the public list fields of AwiatBean and FapiaoBean, so it can be
     * reached only through getWode_shoucang and setWode_shoucang. It is null until set.
     */
    private List<WodeShoucangEntity> wode_shoucang;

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
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<WodeShoucangEntity> getWode_shoucang() {
        return wode_shoucang;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list appear here. Passing null
     * clears it.
     */
    public void setWode_shoucang(List<WodeShoucangEntity> wode_shoucang) {
        this.wode_shoucang = wode_shoucang;
    }

    /**
     * As a static nested class, a record can be created with new
     * Minecollect1Bean.WodeShoucangEntity() without an outer instance.
     */
    public static class WodeShoucangEntity {

        private String act_id;
        private String goods_id;
        private String act_name;
        private String goods_sn;
        private String goods_thumb;
        private String fukuan;
        private String chengfen;
        /**
         * shop_price is text, so it must be parsed before any arithmetic. new BigDecimal("19.90")
         * gives 19.90, while non-numeric text throws NumberFormatException.
         */
        private String shop_price;
        /**
         * rec_type and is_delete are the only int fields, so when never set they read 0, which
         * cannot be told apart from an explicit 0. Every String field in the record reads null
         * instead.
         */
        private int rec_type;
        private String unit_type;
        private int is_delete;
        private String status_type;
        private String code_id;

        /**
         * The accessors for status_type and code_id come first although their fields are declared
         * last, and this order has no effect on behaviour.
         */
        public String getStatus_type() {
            return status_type;
        }

        public void setStatus_type(String status_type) {
            this.status_type = status_type;
        }

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getAct_name() {
            return act_name;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public void setGoods_sn(String goods_sn) {
            this.goods_sn = goods_sn;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getFukuan() {
            return fukuan;
        }

        public void setFukuan(String fukuan) {
            this.fukuan = fukuan;
        }

        public String getChengfen() {
            return chengfen;
        }

        public void setChengfen(String chengfen) {
            this.chengfen = chengfen;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getRec_type() {
            return rec_type;
        }

        public void setRec_type(int rec_type) {
            this.rec_type = rec_type;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

    }
}
