/*
 * Holds one nested detail record as plain fields: TestBean wraps a String code, a msg and a single
 * TuanXiangqingBean. That bean holds string and int attributes, one XiangqingBean, a list of
 * SehaoBean entries and the lunbo list of strings. Each SehaoBean in turn holds one JiageBean with
 * two lists. No class here has logic or validation, and none implements Serializable, unlike the
 * beans in StoreListBean. Data goes in only through setters and comes out through getters that
 * return the stored references, so a returned list or nested bean is shared with this object.
 */
package com.example.haitao.fdc.myshop.bean;

import java.util.List;

public class TestBean {

    /**
     * code is a String, unlike the int state in StoreListBean, so checking it against a numeric
     * status needs a string comparison or a parse.
     */
    private String code;
    private String msg;
    /**
     * This stays null until setTuan_xiangqing runs. Every nested read goes through it, so a chain
     * such as getTuan_xiangqing().getXiangqing().getGoods_name() throws a NullPointerException if
     * any level is missing.
     */
    private TuanXiangqingBean tuan_xiangqing;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTuan_xiangqing(TuanXiangqingBean tuan_xiangqing) {
        this.tuan_xiangqing = tuan_xiangqing;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public TuanXiangqingBean getTuan_xiangqing() {
        return tuan_xiangqing;
    }

    /**
     * Groups top-level attributes with one XiangqingBean and the sehao and lunbo lists. This bean,
     * XiangqingBean and each SehaoBean hold their own goods_id, and nothing keeps those copies
     * equal.
     */
    public static class TuanXiangqingBean {

        /**
         * shoucang and is_abroad are ints that default to 0 before their setters run, so an unset
         * value cannot be told apart from an explicit 0.
         */
        private int shoucang;
        private int is_abroad;
        private String goods_id;
        private String provider_name;
        private String unit_type;
        /**
         * merchant_id is typed as Object, so a caller must test its runtime type before casting,
         * and it may also be null.
         */
        private Object merchant_id;
        private String vend_shop_name;
        private String act_id;
        private String code_id;
        private String state_type;
        private String rec_type;
        /**
         * Only one XiangqingBean is held here, while per-entry data sits in the sehao list.
         */
        private XiangqingBean xiangqing;
        private String fukuan;
        private String chengfen;
        private String kezhong;
        private String gong_yi;
        private String mi_du;
        private String zhi_gan;
        private String sha_zhi;
        private String tu_an;
        private String pinpai;
        /**
         * sehao and lunbo are null until set, so callers that iterate them must treat a missing
         * list separately from an empty one.
         */
        private List<SehaoBean> sehao;
        private List<String> lunbo;

        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public void setIs_abroad(int is_abroad) {
            this.is_abroad = is_abroad;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setProvider_name(String provider_name) {
            this.provider_name = provider_name;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public void setMerchant_id(Object merchant_id) {
            this.merchant_id = merchant_id;
        }

        public void setVend_shop_name(String vend_shop_name) {
            this.vend_shop_name = vend_shop_name;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public void setState_type(String state_type) {
            this.state_type = state_type;
        }

        public void setRec_type(String rec_type) {
            this.rec_type = rec_type;
        }

        public void setXiangqing(XiangqingBean xiangqing) {
            this.xiangqing = xiangqing;
        }

        public void setFukuan(String fukuan) {
            this.fukuan = fukuan;
        }

        public void setChengfen(String chengfen) {
            this.chengfen = chengfen;
        }

        public void setKezhong(String kezhong) {
            this.kezhong = kezhong;
        }

        public void setGong_yi(String gong_yi) {
            this.gong_yi = gong_yi;
        }

        public void setMi_du(String mi_du) {
            this.mi_du = mi_du;
        }

        public void setZhi_gan(String zhi_gan) {
            this.zhi_gan = zhi_gan;
        }

        public void setSha_zhi(String sha_zhi) {
            this.sha_zhi = sha_zhi;
        }

        public void setTu_an(String tu_an) {
            this.tu_an = tu_an;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        public void setSehao(List<SehaoBean> sehao) {
            this.sehao = sehao;
        }

        public void setLunbo(List<String> lunbo) {
            this.lunbo = lunbo;
        }

        public int getShoucang() {
            return shoucang;
        }

        public int getIs_abroad() {
            return is_abroad;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getProvider_name() {
            return provider_name;
        }

        public String getUnit_type() {
            return unit_type;
        }

        /**
         * Returns the stored Object with no conversion. Casting it to String or to a number throws
         * ClassCastException if the stored type differs.
         */
        public Object getMerchant_id() {
            return merchant_id;
        }

        public String getVend_shop_name() {
            return vend_shop_name;
        }

        public String getAct_id() {
            return act_id;
        }

        public String getCode_id() {
            return code_id;
        }

        public String getState_type() {
            return state_type;
        }

        public String getRec_type() {
            return rec_type;
        }

        public XiangqingBean getXiangqing() {
            return xiangqing;
        }

        public String getFukuan() {
            return fukuan;
        }

        public String getChengfen() {
            return chengfen;
        }

        public String getKezhong() {
            return kezhong;
        }

        public String getGong_yi() {
            return gong_yi;
        }

        public String getMi_du() {
            return mi_du;
        }

        public String getZhi_gan() {
            return zhi_gan;
        }

        public String getSha_zhi() {
            return sha_zhi;
        }

        public String getTu_an() {
            return tu_an;
        }

        public String getPinpai() {
            return pinpai;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<SehaoBean> getSehao() {
            return sehao;
        }

        public List<String> getLunbo() {
            return lunbo;
        }

        /**
         * Most fields here are Strings, including shop_price and attr_price, so numeric use
         * requires parsing and must handle values that do not parse.
         */
        public static class XiangqingBean {

            private String vend_id;
            private String give_integral;
            private String brand_name;
            private String vend_nation;
            private String vend_province;
            private String expression_type;
            /**
             * This attr_price is a single String, while JiageBean.attr_price is a List of Integer.
             * The two are separate fields with different types.
             */
            private String attr_price;
            private String goods_id;
            private String unit_type;
            private String weight_level;
            private String goods_name;
            private String provider_name;
            private String goods_img;
            private String shop_price;
            private String source;
            /**
             * vend_shop_name, storeid and vend_logo are typed as Object, unlike the String
             * vend_shop_name in TuanXiangqingBean, so reads need a type check before use.
             */
            private Object vend_shop_name;
            private Object storeid;
            private Object vend_logo;
            private String biaoti;
            /**
             * goods_desc is a list of strings and stays null until setGoods_desc runs.
             */
            private List<String> goods_desc;

            public void setVend_id(String vend_id) {
                this.vend_id = vend_id;
            }

            public void setGive_integral(String give_integral) {
                this.give_integral = give_integral;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public void setVend_nation(String vend_nation) {
                this.vend_nation = vend_nation;
            }

            public void setVend_province(String vend_province) {
                this.vend_province = vend_province;
            }

            public void setExpression_type(String expression_type) {
                this.expression_type = expression_type;
            }

            public void setAttr_price(String attr_price) {
                this.attr_price = attr_price;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setUnit_type(String unit_type) {
                this.unit_type = unit_type;
            }

            public void setWeight_level(String weight_level) {
                this.weight_level = weight_level;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setProvider_name(String provider_name) {
                this.provider_name = provider_name;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setVend_shop_name(Object vend_shop_name) {
                this.vend_shop_name = vend_shop_name;
            }

            public void setStoreid(Object storeid) {
                this.storeid = storeid;
            }

            public void setVend_logo(Object vend_logo) {
                this.vend_logo = vend_logo;
            }

            public void setBiaoti(String biaoti) {
                this.biaoti = biaoti;
            }

            public void setGoods_desc(List<String> goods_desc) {
                this.goods_desc = goods_desc;
            }

            public String getVend_id() {
                return vend_id;
            }

            public String getGive_integral() {
                return give_integral;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getVend_nation() {
                return vend_nation;
            }

            public String getVend_province() {
                return vend_province;
            }

            public String getExpression_type() {
                return expression_type;
            }

            public String getAttr_price() {
                return attr_price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getUnit_type() {
                return unit_type;
            }

            public String getWeight_level() {
                return weight_level;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getProvider_name() {
                return provider_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getSource() {
                return source;
            }

            public Object getVend_shop_name() {
                return vend_shop_name;
            }

            public Object getStoreid() {
                return storeid;
            }

            public Object getVend_logo() {
                return vend_logo;
            }

            public String getBiaoti() {
                return biaoti;
            }

            public List<String> getGoods_desc() {
                return goods_desc;
            }
        }

        /**
         * Each SehaoBean repeats goods_id, act_id, code_id, state_type and rec_type, which also
         * exist on TuanXiangqingBean. Each copy is set on its own.
         */
        public static class SehaoBean {

            private String goods_id;
            private String act_id;
            private String code_id;
            private String state_type;
            private String goods_thumb;
            private String rec_type;
            /**
             * is_checked is a String rather than a boolean, so tests on it compare text.
             */
            private String is_checked;
            private String color_standard_no;
            private String goods_type;
            /**
             * max and min default to 0, and neither setter checks that min is at most max. A
             * caller using them as a range must check the order itself; for example, a pair with
             * min 5 and max 2 is accepted here.
             */
            private int max;
            private int min;
            private JiageBean jiage;
            private String vend_dayang_price;
            /**
             * price_range holds prices as strings, and nothing here fixes its length.
             */
            private List<String> price_range;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public void setState_type(String state_type) {
                this.state_type = state_type;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public void setRec_type(String rec_type) {
                this.rec_type = rec_type;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public void setColor_standard_no(String color_standard_no) {
                this.color_standard_no = color_standard_no;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public void setMax(int max) {
                this.max = max;
            }

            public void setMin(int min) {
                this.min = min;
            }

            public void setJiage(JiageBean jiage) {
                this.jiage = jiage;
            }

            public void setVend_dayang_price(String vend_dayang_price) {
                this.vend_dayang_price = vend_dayang_price;
            }

            public void setPrice_range(List<String> price_range) {
                this.price_range = price_range;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getAct_id() {
                return act_id;
            }

            public String getCode_id() {
                return code_id;
            }

            public String getState_type() {
                return state_type;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getRec_type() {
                return rec_type;
            }

            public String getIs_checked() {
                return is_checked;
            }

            public String getColor_standard_no() {
                return color_standard_no;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public int getMax() {
                return max;
            }

            public int getMin() {
                return min;
            }

            public JiageBean getJiage() {
                return jiage;
            }

            public String getVend_dayang_price() {
                return vend_dayang_price;
            }

            public List<String> getPrice_range() {
                return price_range;
            }

            /**
             * JiageBean holds attr_value and attr_price as two separate lists. Nothing pairs them
             * or keeps them the same length, so a caller reading index i from both must first
             * check that i is below both sizes. For example, with three values and two prices,
             * index 2 exists only in attr_value.
             */
            public static class JiageBean {

                private List<String> attr_value;
                /**
                 * Elements are Integer objects, so an element can be null, and unboxing a null
                 * element to int throws a NullPointerException.
                 */
                private List<Integer> attr_price;

                public void setAttr_value(List<String> attr_value) {
                    this.attr_value = attr_value;
                }

                public void setAttr_price(List<Integer> attr_price) {
                    this.attr_price = attr_price;
                }

                public List<String> getAttr_value() {
                    return attr_value;
                }

                /**
                 * Returns the stored list itself rather than a copy, so edits through it reach
                 * this bean.
                 */
                public List<Integer> getAttr_price() {
                    return attr_price;
                }
            }
        }
    }
}
