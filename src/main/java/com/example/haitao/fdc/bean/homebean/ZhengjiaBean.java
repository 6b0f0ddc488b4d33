/*
 * Holds a response of code, msg and one TuanXiangqingBean, which nests a single XiangqingBean, a
 * list of SehaoBean entries and a list of lunbo strings. Every class only stores values: getters
 * return the fields as set, and setters replace them with no checking or conversion. Several names
 * repeat across levels, such as goods_id in all three nested classes and provider_name and
 * unit_type in both TuanXiangqingBean and XiangqingBean. These are separate fields, and nothing
 * here keeps them equal. Prices are kept as text, so a caller doing arithmetic must parse them and
 * handle bad input itself.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class ZhengjiaBean {

    private String code;
    private String msg;
    /**
     * Null until setTuan_xiangqing is called, so reading any nested value needs a null check at
     * this level first.
     */
    private TuanXiangqingBean tuan_xiangqing;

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

    public TuanXiangqingBean getTuan_xiangqing() {
        return tuan_xiangqing;
    }

    public void setTuan_xiangqing(TuanXiangqingBean tuan_xiangqing) {
        this.tuan_xiangqing = tuan_xiangqing;
    }

    public static class TuanXiangqingBean {
        /**
         * The only numeric field in TuanXiangqingBean. As an int it reads 0 when never set, while
         * every other field here reads null.
         */
        private int shoucang;
        private String goods_id;
        private String act_id;
        private String code_id;
        private String state_type;
        private String rec_type;
        /**
         * A single nested object, not a list, and null until setXiangqing runs.
         */
        private XiangqingBean xiangqing;
        private String fukuan;
        private String chengfen;
        private String kezhong;
        private String pinpai;
        private String provider_name;
        private String unit_type;
        private String merchant_id;
        private String vend_shop_name;
        /**
         * sehao and lunbo are held by reference: the getters return the same list objects passed
         * to the setters, so edits through either side are shared.
         */
        private List<SehaoBean> sehao;
        private List<String> lunbo;

        public int getShoucang() {
            return shoucang;
        }

        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Independent of XiangqingBean's provider_name. Setting one leaves the other unchanged,
         * and the same holds for unit_type.
         */
        public String getProvider_name() {
            return provider_name;
        }

        public void setProvider_name(String provider_name) {
            this.provider_name = provider_name;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }

        public String getVend_shop_name() {
            return vend_shop_name;
        }

        public void setVend_shop_name(String vend_shop_name) {
            this.vend_shop_name = vend_shop_name;
        }

        /**
         * act_id, code_id, state_type and rec_type also exist on each SehaoBean, and no method
         * copies values between these outer fields and any entry.
         */
        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getState_type() {
            return state_type;
        }

        public void setState_type(String state_type) {
            this.state_type = state_type;
        }

        public String getRec_type() {
            return rec_type;
        }

        public void setRec_type(String rec_type) {
            this.rec_type = rec_type;
        }

        public XiangqingBean getXiangqing() {
            return xiangqing;
        }

        public void setXiangqing(XiangqingBean xiangqing) {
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

        public List<SehaoBean> getSehao() {
            return sehao;
        }

        public void setSehao(List<SehaoBean> sehao) {
            this.sehao = sehao;
        }

        public List<String> getLunbo() {
            return lunbo;
        }

        public void setLunbo(List<String> lunbo) {
            this.lunbo = lunbo;
        }

        /**
         * Every field here is a String except goods_desc, a list of strings, so even shop_price
         * and attr_price arrive as text.
         */
        public static class XiangqingBean {

            /**
             * vend_nation, vend_province and vend_id are stored only here, not on
             * TuanXiangqingBean, which instead has merchant_id and vend_shop_name.
             */
            private String vend_nation;
            private String vend_province;
            private String brand_name;
            private String goods_id;
            private String goods_name;
            /**
             * Kept as text. Converting with Double.parseDouble turns "12.50" into 12.5, but it
             * throws NumberFormatException on text such as "abc" and NullPointerException when the
             * field was never set.
             */
            private String shop_price;
            private String provider_name;
            private String expression_type;
            private String attr_price;
            private String unit_type;
            private String vend_id;
            private String weight_level;
            private String biaoti;
            /**
             * Null until setGoods_desc runs, and getGoods_desc hands back the stored list itself.
             */
            private List<String> goods_desc;

            public String getBrand_name() {
                return brand_name;
            }

            public void setBrand_name(String brand_name) {
                this.brand_name = brand_name;
            }

            public String getVend_nation() {
                return vend_nation;
            }

            public void setVend_nation(String vend_nation) {
                this.vend_nation = vend_nation;
            }

            public String getVend_province() {
                return vend_province;
            }

            public void setVend_province(String vend_province) {
                this.vend_province = vend_province;
            }

            public String getExpression_type() {
                return expression_type;
            }

            public void setExpression_type(String expression_type) {
                this.expression_type = expression_type;
            }

            public String getAttr_price() {
                return attr_price;
            }

            public void setAttr_price(String attr_price) {
                this.attr_price = attr_price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getUnit_type() {
                return unit_type;
            }

            public void setUnit_type(String unit_type) {
                this.unit_type = unit_type;
            }

            public String getVend_id() {
                return vend_id;
            }

            public void setVend_id(String vend_id) {
                this.vend_id = vend_id;
            }

            public String getWeight_level() {
                return weight_level;
            }

            public void setWeight_level(String weight_level) {
                this.weight_level = weight_level;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getProvider_name() {
                return provider_name;
            }

            public void setProvider_name(String provider_name) {
                this.provider_name = provider_name;
            }

            public String getBiaoti() {
                return biaoti;
            }

            public void setBiaoti(String biaoti) {
                this.biaoti = biaoti;
            }

            public List<String> getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(List<String> goods_desc) {
                this.goods_desc = goods_desc;
            }
        }

        /**
         * One entry of the sehao list. Alongside its own goods_thumb and is_checked, it repeats
         * field names found on TuanXiangqingBean.
         */
        public static class SehaoBean {

            private String goods_id;
            private String act_id;
            private String code_id;
            private String state_type;
            /**
             * A String, unlike the boolean isSelect in the other beans, so checking it means
             * comparing text. It reads null when never set.
             */
            private String is_checked;
            private String goods_thumb;
            private String rec_type;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getAct_id() {
                return act_id;
            }

            public void setAct_id(String act_id) {
                this.act_id = act_id;
            }

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getState_type() {
                return state_type;
            }

            public void setState_type(String state_type) {
                this.state_type = state_type;
            }

            /**
             * goods_thumb exists only on SehaoBean entries, so each entry carries its own image
             * value.
             */
            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getRec_type() {
                return rec_type;
            }

            public void setRec_type(String rec_type) {
                this.rec_type = rec_type;
            }

            /**
             * Returns the text exactly as stored. No conversion to a boolean happens here.
             */
            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }
        }
    }
}
