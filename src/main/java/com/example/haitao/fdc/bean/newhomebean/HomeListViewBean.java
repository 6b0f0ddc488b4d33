/*
 * Holds one list-view result as plain data: a code string, a message and a list of TuanEntity
 * items. Nothing is computed or checked here. Each getter hands back exactly what the matching
 * setter last stored, and anything never set stays at the Java default (null for String and List,
 * 0 for int). Callers fill the outer bean and its items through the setters, or construct them
 * empty, and then read them back through the getters.
 */
package com.example.haitao.fdc.bean.newhomebean;

import java.util.List;

public class HomeListViewBean {

    /**
     * The code is kept as a String here, while AddFunctionBean keeps its code as an int, so any
     * check on this one has to compare text.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setTuan is called, so callers must check for null before iterating; an
     * empty list and a missing list are different states here.
     */
    private List<TuanEntity> tuan;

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
     * Returns the stored list reference itself, not a copy, so a caller that adds or removes items
     * changes the list this bean holds.
     */
    public List<TuanEntity> getTuan() {
        return tuan;
    }

    public void setTuan(List<TuanEntity> tuan) {
        this.tuan = tuan;
    }

    /**
     * Static nested type, so items can be created without an outer HomeListViewBean instance. It
     * is a different class from HomeSpecialBean.TuanEntity despite the same simple name: here
     * act_id and code_id are int, while there they are String, so instances cannot be passed
     * between the two.
     */
    public static class TuanEntity {
        private String add_time;
        private String vend_id;
        private String fukuan;
        private String chengfen;
        /**
         * Prices such as shop_price and vend_dayang_price are held as String with no parsing in
         * this class, so any arithmetic or sorting must parse them and handle null or non-numeric
         * text first.
         */
        private String shop_price;
        private String biaoti;
        private String goods_img;
        private String give_integral;
        private String kezhong;
        private String vend_dayang_price;
        private String goods_id;
        private String goods_thumb;
        private String expression_type;
        private String unit_type;
        private String goods_name;
        /**
         * The int fields status_type, act_id, rec_type and code_id read as 0 when never set, so 0
         * cannot be told apart from a missing value.
         */
        private int status_type;
        private String nickname;
        private int act_id;
        private int rec_type;
        private String storeid;
        private int code_id;

        /**
         * The accessor pairs follow a different order from the field declarations; the order has
         * no effect on behavior.
         */
        public String getKezhong() {
            return kezhong;
        }

        public void setKezhong(String kezhong) {
            this.kezhong = kezhong;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getVend_id() {
            return vend_id;
        }

        public void setVend_id(String vend_id) {
            this.vend_id = vend_id;
        }

        public String getGive_integral() {
            return give_integral;
        }

        public void setGive_integral(String give_integral) {
            this.give_integral = give_integral;
        }

        public String getVend_dayang_price() {
            return vend_dayang_price;
        }

        public void setVend_dayang_price(String vend_dayang_price) {
            this.vend_dayang_price = vend_dayang_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getExpression_type() {
            return expression_type;
        }

        public void setExpression_type(String expression_type) {
            this.expression_type = expression_type;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getBiaoti() {
            return biaoti;
        }

        public void setBiaoti(String biaoti) {
            this.biaoti = biaoti;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public int getStatus_type() {
            return status_type;
        }

        public void setStatus_type(int status_type) {
            this.status_type = status_type;
        }

        public int getAct_id() {
            return act_id;
        }

        public void setAct_id(int act_id) {
            this.act_id = act_id;
        }

        public int getRec_type() {
            return rec_type;
        }

        public void setRec_type(int rec_type) {
            this.rec_type = rec_type;
        }

        public int getCode_id() {
            return code_id;
        }

        public void setCode_id(int code_id) {
            this.code_id = code_id;
        }
    }
}
