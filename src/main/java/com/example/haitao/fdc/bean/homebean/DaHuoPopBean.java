/*
 * Holds one response made of a String code, a message and a single nested item record whose values
 * keep mixed types: some numbers are typed as int or double and the rest stay Strings. Nothing
 * here checks code before tuan_dahuo is read.
 */
package com.example.haitao.fdc.bean.homebean;

public class DaHuoPopBean {

    /**
     * Null until set; callers must null-check it before reading any item field.
     */
    private TuanDahuoEntity tuan_dahuo;
    /**
     * A String, so a success check needs equals on the text; an int comparison as in OrdDetBean
     * will not compile against it.
     */
    private String code;
    private String msg;

    public TuanDahuoEntity getTuan_dahuo() {
        return tuan_dahuo;
    }

    public void setTuan_dahuo(TuanDahuoEntity tuan_dahuo) {
        this.tuan_dahuo = tuan_dahuo;
    }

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

    public static class TuanDahuoEntity {

        private String goods_name;
        private String goods_thumb;
        private String gorder_id;
        private String avg_meter;
        /**
         * A double, unlike the String prices elsewhere in this package; binary floating point can
         * show values such as 0.1 + 0.2 as 0.30000000000000004, so format it before display and
         * avoid == comparisons.
         */
        private double group_price;
        /**
         * Both int fields read as 0 when never set, which cannot be told apart from a real zero.
         */
        private int group_amount;
        private String unit_type;
        private int shengyu;
        /**
         * A String, not a boolean, so any on-sale test must compare its text with equals.
         */
        private String is_on_sale;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }

        public String getGorder_id() {
            return gorder_id;
        }

        public void setGorder_id(String gorder_id) {
            this.gorder_id = gorder_id;
        }

        public String getAvg_meter() {
            return avg_meter;
        }

        public void setAvg_meter(String avg_meter) {
            this.avg_meter = avg_meter;
        }

        public double getGroup_price() {
            return group_price;
        }

        public void setGroup_price(double group_price) {
            this.group_price = group_price;
        }

        public int getGroup_amount() {
            return group_amount;
        }

        public void setGroup_amount(int group_amount) {
            this.group_amount = group_amount;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public int getShengyu() {
            return shengyu;
        }

        public void setShengyu(int shengyu) {
            this.shengyu = shengyu;
        }

        public String getIs_on_sale() {
            return is_on_sale;
        }

        public void setIs_on_sale(String is_on_sale) {
            this.is_on_sale = is_on_sale;
        }
    }
}
