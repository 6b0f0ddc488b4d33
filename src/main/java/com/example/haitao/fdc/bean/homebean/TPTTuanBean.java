/*
 * Models one response: code and msg plus a tuan_xiangqing object. That object has flat chengfen,
 * fukuan, kezhong and pinpai Strings, an int shoucang, a lunbo list and a nested xiangqing. The
 * nested xiangqing holds goods ids, names, group title, end_time, gorder_id, String prices, a
 * double jindu and a goods_desc list. Every method reads or writes one field, so callers walk from
 * the top bean through getters, checking for null at each level. Nothing is parsed or validated.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class TPTTuanBean {

    private String code;
    private String msg;
    /**
     * Null until set, and the only path to the goods data.
     */
    private TuanXiangqingEntity tuan_xiangqing;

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

    public TuanXiangqingEntity getTuan_xiangqing() {
        return tuan_xiangqing;
    }

    public void setTuan_xiangqing(TuanXiangqingEntity tuan_xiangqing) {
        this.tuan_xiangqing = tuan_xiangqing;
    }

    /**
     * Unlike the TPTTeMaiBean version, this class keeps chengfen, fukuan and kezhong at this level
     * rather than inside xiangqing.
     */
    public static class TuanXiangqingEntity {

        private String chengfen;
        private String fukuan;
        private String kezhong;
        private String pinpai;
        /**
         * An int defaulting to 0 when not set, so an unset value and 0 read alike.
         */
        private int shoucang;
        private XiangqingEntity xiangqing;
        /**
         * Stored and returned by reference with no copy, and null if never set.
         */
        private List<String> lunbo;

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

        public List<String> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<String> lunbo) {
            this.lunbo = lunbo;
        }

        /**
         * Yet another nested class named XiangqingEntity, separate from those in TPTPingBean and
         * TPTTeMaiBean. It adds gorder_id and lacks unit_type and gdestine_number, so code written
         * against one cannot take another.
         */
        public static class XiangqingEntity {

            private String act_id;
            private String brand_name;
            private String code_id;
            /**
             * end_time is a String with no parsing here. Any date comparison needs the caller to
             * parse it and handle null.
             */
            private String end_time;
            private String goods_id;
            private String goods_name;
            private String group_price;
            private String group_title;
            /**
             * gorder_id is a String id, so compare it with equals(), not ==.
             */
            private String gorder_id;
            /**
             * A double that reads 0.0 when unset. Nothing here bounds its range.
             */
            private double jindu;
            private String provider_name;
            /**
             * Prices are Strings, so group_price and shop_price need parsing by callers before any
             * arithmetic.
             */
            private String shop_price;
            private String vend_id;
            private List<String> goods_desc;

            public String getProvider_name() {
                return provider_name;
            }

            public void setProvider_name(String provider_name) {
                this.provider_name = provider_name;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getVend_id() {
                return vend_id;
            }

            public void setVend_id(String vend_id) {
                this.vend_id = vend_id;
            }

            public String getGorder_id() {
                return gorder_id;
            }

            public void setGorder_id(String gorder_id) {
                this.gorder_id = gorder_id;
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

            public String getGroup_title() {
                return group_title;
            }

            public void setGroup_title(String group_title) {
                this.group_title = group_title;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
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

            /**
             * Returns the stored list itself, so changes a caller makes to it show in this bean.
             */
            public List<String> getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(List<String> goods_desc) {
                this.goods_desc = goods_desc;
            }
        }
    }
}
