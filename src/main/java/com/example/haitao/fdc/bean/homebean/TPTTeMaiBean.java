/*
 * Holds one response: code and msg plus a te_xiangqing object carrying pinpai, an int shoucang and
 * a lunbo String list. te_xiangqing also holds a nested xiangqing with goods ids, names, String
 * prices, a double jindu and a goods_desc list. Every method only stores or returns one field, so
 * data reaches callers by chaining getters from the top bean down, and each step can return null.
 * No value is parsed or checked here, and numeric fields start at zero.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class TPTTeMaiBean {

    private String code;
    private String msg;
    /**
     * Null until set, like every reference field here. Callers reach all goods data through it.
     */
    private TeXiangqingEntity te_xiangqing;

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

    public TeXiangqingEntity getTe_xiangqing() {
        return te_xiangqing;
    }

    public void setTe_xiangqing(TeXiangqingEntity te_xiangqing) {
        this.te_xiangqing = te_xiangqing;
    }

    /**
     * Carries fewer fields than the matching classes in TPTPingBean and TPTTuanBean. There is no
     * flat chengfen, fukuan or kezhong at this level; here they live only inside xiangqing.
     */
    public static class TeXiangqingEntity {

        private String pinpai;
        /**
         * An int defaulting to 0, so unset and explicit 0 read the same.
         */
        private int shoucang;
        private XiangqingEntity xiangqing;
        /**
         * The list is stored and returned by reference, not copied, and is null when never set.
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
         * This XiangqingEntity is distinct from the same-named classes in TPTPingBean and
         * TPTTuanBean. References to it must be qualified through TPTTeMaiBean.TeXiangqingEntity.
         */
        public static class XiangqingEntity {

            private String act_name;
            private String attr_id;
            /**
             * attr_price is a single String here, unlike the List<Double> of the same name in
             * SelfSupportBean's GoodsColorInfoBean. Code shared between the two cannot read it the
             * same way.
             */
            private String attr_price;
            private String brand_name;
            private String chengfen;
            private String code_id;
            private String expression_type;
            private String fukuan;
            private String goods_id;
            private String goods_name;
            private String group_price;
            /**
             * A double, so it reads 0.0 when unset.
             */
            private double jindu;
            private String kezhong;
            private String provider_name;
            /**
             * shop_price and group_price stay as Strings. Any numeric comparison needs the caller
             * to parse them and handle null.
             */
            private String shop_price;
            /**
             * spa_id, attr_id and the other ids are Strings, so equality needs equals(); ==
             * compares references.
             */
            private String spa_id;
            private String unit_type;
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

            public String getAttr_id() {
                return attr_id;
            }

            public void setAttr_id(String attr_id) {
                this.attr_id = attr_id;
            }

            public String getUnit_type() {
                return unit_type;
            }

            public void setUnit_type(String unit_type) {
                this.unit_type = unit_type;
            }

            /**
             * expression_type is a plain String that nothing here restricts to a set of values.
             * Any check on it belongs to callers.
             */
            public String getExpression_type() {
                return expression_type;
            }

            public void setExpression_type(String expression_type) {
                this.expression_type = expression_type;
            }

            public String getVend_id() {
                return vend_id;
            }

            public void setVend_id(String vend_id) {
                this.vend_id = vend_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getSpa_id() {
                return spa_id;
            }

            public void setSpa_id(String spa_id) {
                this.spa_id = spa_id;
            }

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getAct_name() {
                return act_name;
            }

            public void setAct_name(String act_name) {
                this.act_name = act_name;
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

            public String getFukuan() {
                return fukuan;
            }

            public void setFukuan(String fukuan) {
                this.fukuan = fukuan;
            }

            public double getJindu() {
                return jindu;
            }

            public void setJindu(double jindu) {
                this.jindu = jindu;
            }

            /**
             * Returns the stored list directly, so a caller that modifies it changes this bean's
             * state.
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
