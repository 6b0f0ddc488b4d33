/*
 * Holds an int state, a msg string and a data list of DataBean records, with one getter and one
 * setter per field and no other logic. Its outer shape matches SalesGoodsClass, but its DataBean
 * adds group_img, group_title, virtual_number and an int end_time, and lacks spa_id, spa_title,
 * spa_num, attr_price, act_name and start_time.
 */
package com.example.haitao.fdc.bean.shopbean;

import java.util.List;

public class SpellListGoodsClass {


    private int state;
    private String msg;
    /**
     * Null until setData runs; the getter hands back this same list, so edits through it change
     * the bean.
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
     * One data entry; unset ints read as 0, unset references as null, and jindu as 0.0.
     */
    public static class DataBean {

        private String group_img;
        private int goods_id;
        /**
         * virtual_number is a String, so counting with it needs parsing: Integer.parseInt("12")
         * gives 12, and a non-numeric value throws NumberFormatException.
         */
        private String virtual_number;
        private String unit_type;
        private String vend_dayang_price;
        private String goods_name;
        /**
         * Typed Object, so getName can return any type the caller stored; test with instanceof
         * before casting.
         */
        private Object name;
        /**
         * group_price and shop_price are Strings, so comparing them as text orders "10" before
         * "9"; compare numerically only after parsing.
         */
        private String group_price;
        private String goods_img;
        private int code_id;
        private String group_title;
        /**
         * end_time and shijian are ints, limited to 2147483647; a larger value cannot be stored in
         * them.
         */
        private int end_time;
        private String shop_price;
        private int shijian;
        private int act_id;
        private double jindu;

        /**
         * Accessors appear in a different order than the fields, but each pair still reads and
         * writes only its own field.
         */
        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public String getGroup_img() {
            return group_img;
        }

        public void setGroup_img(String group_img) {
            this.group_img = group_img;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGroup_title() {
            return group_title;
        }

        public void setGroup_title(String group_title) {
            this.group_title = group_title;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getVend_dayang_price() {
            return vend_dayang_price;
        }

        public void setVend_dayang_price(String vend_dayang_price) {
            this.vend_dayang_price = vend_dayang_price;
        }

        public int getCode_id() {
            return code_id;
        }

        public void setCode_id(int code_id) {
            this.code_id = code_id;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getAct_id() {
            return act_id;
        }

        public void setAct_id(int act_id) {
            this.act_id = act_id;
        }

        public String getVirtual_number() {
            return virtual_number;
        }

        public void setVirtual_number(String virtual_number) {
            this.virtual_number = virtual_number;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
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

        public double getJindu() {
            return jindu;
        }

        public void setJindu(double jindu) {
            this.jindu = jindu;
        }

        public int getShijian() {
            return shijian;
        }

        public void setShijian(int shijian) {
            this.shijian = shijian;
        }

    }
}
