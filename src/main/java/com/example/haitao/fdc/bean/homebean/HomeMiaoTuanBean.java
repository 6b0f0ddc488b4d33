/*
 * Holds one response with a String code, a message and a list of lists of TuanEntity entries. Most
 * entry fields are Strings, but jindu is a double, shijian an int and goods_img an untyped Object.
 * No method validates or converts any value.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class HomeMiaoTuanBean {

    private String code;
    private String msg;
    /**
     * Reached as getTuan().get(i).get(j); the outer list, the inner lists and the entries can each
     * be null, and the lists are shared by reference rather than copied.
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

    public List<List<TuanEntity>> getTuan() {
        return tuan;
    }

    public void setTuan(List<List<TuanEntity>> tuan) {
        this.tuan = tuan;
    }

    /**
     * A separate nested type from the TuanEntity in HomeRiTuanBean, even though the fields match,
     * so an instance of one cannot be assigned to the other and moving data between them needs a
     * field-by-field copy.
     */
    public static class TuanEntity {

        private String goods_name;
        private String group_title;
        private String code_id;
        private String group_img;
        private String goods_id;
        private String attr_id;
        /**
         * shop_price, attr_price and group_price are Strings, so comparing or summing them needs
         * parsing; new BigDecimal("19.90") keeps the exact decimal, while a null field throws
         * NullPointerException.
         */
        private String shop_price;
        private String attr_price;
        private String end_time;
        private String act_id;
        private String group_price;
        private String unit_type;
        /**
         * Typed as Object, so it holds whatever was set; check it with instanceof before any cast,
         * or a wrong cast throws ClassCastException.
         */
        private Object goods_img;
        /**
         * A double that is 0.0 when never set; nothing here limits its range, so any clamping
         * before it drives a display is up to the caller.
         */
        private double jindu;
        /**
         * An int that defaults to 0 when unset, which looks the same as a real zero; end_time is a
         * separate String, and no code keeps the two consistent.
         */
        private int shijian;

        public String getAttr_id() {
            return attr_id;
        }

        public void setAttr_id(String attr_id) {
            this.attr_id = attr_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getAttr_price() {
            return attr_price;
        }

        public void setAttr_price(String attr_price) {
            this.attr_price = attr_price;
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

        public String getGroup_title() {
            return group_title;
        }

        public void setGroup_title(String group_title) {
            this.group_title = group_title;
        }

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getGroup_img() {
            return group_img;
        }

        public void setGroup_img(String group_img) {
            this.group_img = group_img;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public Object getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(Object goods_img) {
            this.goods_img = goods_img;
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
