/*
 * Holds an int state, a msg string and a data list of DataBean records, each field reachable
 * through one getter and one setter. Nothing is checked or derived: ids such as spa_id, code_id,
 * act_id and goods_id are ints here, prices stay as strings, and jindu is a double.
 */
package com.example.haitao.fdc.bean.shopbean;

import java.util.List;

public class SalesGoodsClass {


    /**
     * An int, so a value that was never set reads as 0, just like an explicit 0.
     */
    private int state;
    private String msg;
    /**
     * Null until setData runs; getData returns this same list and setData stores the caller's list
     * without copying, so both sides share one list.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One data entry; all ints default to 0 and all references to null, so an entry built without
     * setters carries spa_id 0 and a null goods_name.
     */
    public static class DataBean {

        private int spa_id;
        private String unit_type;
        private String spa_title;
        private String spa_num;
        private String goods_name;
        private int code_id;
        /**
         * attr_price, vend_dayang_price, group_price and shop_price are all Strings; comparing two
         * of them as text orders "10" before "9", so numeric work needs parsing first.
         */
        private String attr_price;
        private String vend_dayang_price;
        /**
         * Defaults to null like every reference field; setName accepts any Object, so nothing
         * limits what is stored here.
         */
        private Object name;
        private String goods_img;
        private String act_name;
        private String group_price;
        private int act_id;
        private String shop_price;
        /**
         * jindu is a double, so an unset value and an explicit 0.0 read the same.
         */
        private double jindu;
        /**
         * start_time is text while shijian is an int; nothing here converts between them.
         */
        private String start_time;
        private int goods_id;
        private int shijian;

        public int getSpa_id() {
            return spa_id;
        }

        public void setSpa_id(int spa_id) {
            this.spa_id = spa_id;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public String getSpa_title() {
            return spa_title;
        }

        public void setSpa_title(String spa_title) {
            this.spa_title = spa_title;
        }

        public String getSpa_num() {
            return spa_num;
        }

        public void setSpa_num(String spa_num) {
            this.spa_num = spa_num;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public int getCode_id() {
            return code_id;
        }

        public void setCode_id(int code_id) {
            this.code_id = code_id;
        }

        public String getAttr_price() {
            return attr_price;
        }

        public void setAttr_price(String attr_price) {
            this.attr_price = attr_price;
        }

        public String getVend_dayang_price() {
            return vend_dayang_price;
        }

        public void setVend_dayang_price(String vend_dayang_price) {
            this.vend_dayang_price = vend_dayang_price;
        }

        /**
         * Returns Object, not String; a cast such as (String) getName() throws ClassCastException
         * if another type was stored.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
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

        public int getAct_id() {
            return act_id;
        }

        public void setAct_id(int act_id) {
            this.act_id = act_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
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
