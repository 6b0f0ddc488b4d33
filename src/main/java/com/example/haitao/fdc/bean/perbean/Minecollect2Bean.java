/*
 * Holds a code and msg string plus a list of WodeShoucangEntity items, each a flat set of mutable
 * fields. Every member is a plain getter or setter that reads or writes one field, so nothing is
 * validated, converted or derived on the way in or out.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class Minecollect2Bean {


    /**
     * code is a String, so callers compare it with equals; two equal codes built separately need
     * not be the same object, and == can fail between them.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setWode_shoucang is called, so an absent list and an empty list are
     * different states that callers must check separately.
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
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public List<WodeShoucangEntity> getWode_shoucang() {
        return wode_shoucang;
    }

    /**
     * Keeps the caller's list reference as given, so later edits the caller makes to that list
     * show up here too.
     */
    public void setWode_shoucang(List<WodeShoucangEntity> wode_shoucang) {
        this.wode_shoucang = wode_shoucang;
    }

    /**
     * One list item: identifiers and prices are kept as strings, while percentage, rec_type,
     * is_delete and state_type are primitives that read as 0 or 0.0 when never set.
     */
    public static class WodeShoucangEntity {

        private String status_type;
        private String act_id;
        private String goods_id;
        private String act_name;
        private String goods_sn;
        private String goods_thumb;
        private String group_price;
        private String shop_price;
        /**
         * A double, so a value never set cannot be told apart from an explicit 0.0.
         */
        private double percentage;
        /**
         * conutdown is a String, so any arithmetic on it needs the caller to parse it first.
         */
        private String conutdown;
        /**
         * These int fields default to 0, so code that branches on them cannot tell a missing value
         * from a real 0.
         */
        private int rec_type;
        private int is_delete;
        private String unit_type;
        private int state_type;
        private String code_id;
        private String spa_id;


        public String getStatus_type() {
            return status_type;
        }

        public void setStatus_type(String status_type) {
            this.status_type = status_type;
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

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public double getPercentage() {
            return percentage;
        }

        public void setPercentage(double percentage) {
            this.percentage = percentage;
        }

        public String getConutdown() {
            return conutdown;
        }

        public void setConutdown(String conutdown) {
            this.conutdown = conutdown;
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

        public int getState_type() {
            return state_type;
        }

        public void setState_type(int state_type) {
            this.state_type = state_type;
        }

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(int is_delete) {
            this.is_delete = is_delete;
        }

        public String getSpa_id() {
            return spa_id;
        }

        public void setSpa_id(String spa_id) {
            this.spa_id = spa_id;
        }
    }

}
