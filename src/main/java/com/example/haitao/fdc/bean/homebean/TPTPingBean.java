/*
 * Wraps one detail response: code and msg plus a pin_xiangqing object. That object pairs flat
 * String attributes, an int shoucang, a double jindu and a lunbo String list with a further nested
 * xiangqing object. Values move only outward through getters, from the top bean into pin_xiangqing
 * and then into xiangqing. No method computes, converts or checks a value; references start null
 * and the numeric fields start at zero until set.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class TPTPingBean {

    private String code;
    private String msg;
    /**
     * Null until set. Every read of nested data goes through this one object, so it needs a null
     * check first.
     */
    private PinXiangqingEntity pin_xiangqing;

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

    public PinXiangqingEntity getPin_xiangqing() {
        return pin_xiangqing;
    }

    public void setPin_xiangqing(PinXiangqingEntity pin_xiangqing) {
        this.pin_xiangqing = pin_xiangqing;
    }

    /**
     * As a static nested class, it can be built on its own without a TPTPingBean. Its fields and
     * accessors match by name, one to one.
     */
    public static class PinXiangqingEntity {

        private String chengfen;
        private String fukuan;
        /**
         * gdestine_number appears both here and inside xiangqing. The two are independent fields
         * that are never synced, so setting one leaves the other as it was.
         */
        private String gdestine_number;
        private String kezhong;
        private String pinpai;
        /**
         * As an int, an unset value reads 0, with no way to tell it from an explicit 0. The shown
         * code attaches no meaning to its values.
         */
        private int shoucang;
        private XiangqingEntity xiangqing;
        /**
         * The setter stores the caller's list and the getter hands back that same list, so edits
         * made through either are shared.
         */
        private List<String> lunbo;
        /**
         * jindu is a double here and again inside xiangqing. Both default to 0.0 and are set
         * independently, so code reading one cannot assume it matches the other.
         */
        private double jindu;

        public String getChengfen() {
            return chengfen;
        }

        public void setChengfen(String chengfen) {
            this.chengfen = chengfen;
        }

        public String getFukuan() {
            return fukuan;
        }

        public void setFukuan(String fukuan) {
            this.fukuan = fukuan;
        }

        public String getGdestine_number() {
            return gdestine_number;
        }

        public void setGdestine_number(String gdestine_number) {
            this.gdestine_number = gdestine_number;
        }

        public String getKezhong() {
            return kezhong;
        }

        public void setKezhong(String kezhong) {
            this.kezhong = kezhong;
        }

        public String getPinpai() {
            return pinpai;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public int getShoucang() {
            return shoucang;
        }

        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public XiangqingEntity getXiangqing() {
            return xiangqing;
        }

        public void setXiangqing(XiangqingEntity xiangqing) {
            this.xiangqing = xiangqing;
        }

        public List<String> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<String> lunbo) {
            this.lunbo = lunbo;
        }

        public double getJindu() {
            return jindu;
        }

        public void setJindu(double jindu) {
            this.jindu = jindu;
        }

        /**
         * TPTTeMaiBean and TPTTuanBean each declare their own class with this same simple name but
         * different fields. References must name the outer class to pick the right one.
         */
        public static class XiangqingEntity {

            private String act_id;
            private String brand_name;
            private String code_id;
            private String end_time;
            private String gdestine_number;
            private String goods_id;
            private String goods_name;
            /**
             * group_price and shop_price are Strings with no parsing here. Comparing or summing
             * them needs conversion and null handling by the caller.
             */
            private String group_price;
            private String group_title;
            private String group_type;
            private double jindu;
            private String provider_name;
            private String shop_price;
            private String vend_id;
            private String unit_type;
            /**
             * goods_desc is kept by reference and stays null until set.
             */
            private List<String> goods_desc;

            public String getProvider_name() {
                return provider_name;
            }

            public void setProvider_name(String provider_name) {
                this.provider_name = provider_name;
            }

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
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

            public String getGroup_price() {
                return group_price;
            }

            public void setGroup_price(String group_price) {
                this.group_price = group_price;
            }

            public String getGroup_title() {
                return group_title;
            }

            public void setGroup_title(String group_title) {
                this.group_title = group_title;
            }

            public String getGroup_type() {
                return group_type;
            }

            public void setGroup_type(String group_type) {
                this.group_type = group_type;
            }

            public double getJindu() {
                return jindu;
            }

            public void setJindu(double jindu) {
                this.jindu = jindu;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getVend_id() {
                return vend_id;
            }

            public void setVend_id(String vend_id) {
                this.vend_id = vend_id;
            }

            public List<String> getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(List<String> goods_desc) {
                this.goods_desc = goods_desc;
            }

            public String getGdestine_number() {
                return gdestine_number;
            }

            public void setGdestine_number(String gdestine_number) {
                this.gdestine_number = gdestine_number;
            }

            public String getUnit_type() {
                return unit_type;
            }

            public void setUnit_type(String unit_type) {
                this.unit_type = unit_type;
            }
        }
    }
}
