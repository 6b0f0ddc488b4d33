/*
 * Models a response holding a code, a msg and a nested tuan_xiangqing record. That record carries
 * flat String and int fields, a lunbo list of strings, one XiangqingBean and a sehao list of
 * SehaoBean items, and each SehaoBean may hold a JiageBean with two string lists. Every class is a
 * plain holder: getters return and setters store the exact references given, with no validation or
 * copying. Only the outer class is Parcelable, and its parcel holds just code and msg, written and
 * read in that order.
 */
package com.example.haitao.fdc.myshop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable so it can travel in an Intent or Bundle; its only declared constructor takes a
 * Parcel.
 */
public class ShopDetailBean implements Parcelable {

    /**
     * Android looks up this public static field by the name CREATOR when unparceling, so its name
     * and modifiers have to stay as they are.
     */
    public static final Creator<ShopDetailBean> CREATOR = new Creator<ShopDetailBean>() {
        @Override
        public ShopDetailBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields in the same order
            // writeToParcel wrote them.
            return new ShopDetailBean(in);
        }

        @Override
        public ShopDetailBean[] newArray(int size) {
            // Returns an array with size slots, each null.
            return new ShopDetailBean[size];
        }
    };

    /**
     * Both start as null; Parcel's string methods write a null and read it back as null.
     */
    private String code;
    private String msg;
    /**
     * Not part of the parcel: an instance rebuilt through CREATOR has this field null, whatever
     * the original held.
     */
    private TuanXiangqingBean tuan_xiangqing;
    /**
     * Reads code then msg; the order has to mirror writeToParcel exactly, or the two values would
     * swap.
     */
    protected ShopDetailBean(Parcel in) {
        code = in.readString();
        msg = in.readString();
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

    public TuanXiangqingBean getTuan_xiangqing() {
        return tuan_xiangqing;
    }

    /**
     * Stores the given object itself; later edits to it show through getTuan_xiangqing.
     */
    public void setTuan_xiangqing(TuanXiangqingBean tuan_xiangqing) {
        this.tuan_xiangqing = tuan_xiangqing;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static, so instances exist without an enclosing ShopDetailBean and can be created through
     * the implicit no-argument constructor.
     */
    public static class TuanXiangqingBean {
        /**
         * These three are ints and read as 0 until set, so a 0 from a getter cannot be told apart
         * from a value that was never assigned.
         */
        private int shoucang;
        private int origin;
        private int is_abroad;

        /**
         * goods_id, act_id, code_id, state_type and rec_type also appear in SehaoBean; each class
         * keeps its own copy, and setting one does not update the other.
         */
        private String goods_id;
        /**
         * provider_name, unit_type and vend_shop_name are duplicated in XiangqingBean as
         * independent fields.
         */
        private String provider_name;
        private String unit_type;
        private String merchant_id;
        private String vend_shop_name;
        private String act_id;
        private String code_id;
        private String state_type;
        private String rec_type;
        /**
         * Null until set, so callers reading xiangqing's fields need a null check first.
         */
        private XiangqingBean xiangqing;
        /**
         * The fields from fukuan to pinpai are plain Strings; no parsing or format rule is
         * enforced here.
         */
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
         * Lists are stored by reference and stay null until set, so iterating lunbo or sehao needs
         * a null check.
         */
        private List<String> lunbo;
        private List<SehaoBean> sehao;

        public int getShoucang() {
            return shoucang;
        }

        /**
         * Any int is stored; no range or allowed set of values is checked.
         */
        public void setShoucang(int shoucang) {
            this.shoucang = shoucang;
        }

        public int getIs_abroad() {
            return is_abroad;
        }

        public void setIs_abroad(int is_abroad) {
            this.is_abroad = is_abroad;
        }

        public int getOrigin() {
            return origin;
        }

        public void setOrigin(int origin) {
            this.origin = origin;
        }

        public String getGoods_id() {
            return goods_id;
        }

        /**
         * Accepts any String, null included; nothing checks the id's format.
         */
        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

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

        public String getGong_yi() {
            return gong_yi;
        }

        public void setGong_yi(String gong_yi) {
            this.gong_yi = gong_yi;
        }

        public String getMi_du() {
            return mi_du;
        }

        public void setMi_du(String mi_du) {
            this.mi_du = mi_du;
        }

        public String getZhi_gan() {
            return zhi_gan;
        }

        public void setZhi_gan(String zhi_gan) {
            this.zhi_gan = zhi_gan;
        }

        public String getSha_zhi() {
            return sha_zhi;
        }

        public void setSha_zhi(String sha_zhi) {
            this.sha_zhi = sha_zhi;
        }

        public String getTu_an() {
            return tu_an;
        }

        public void setTu_an(String tu_an) {
            this.tu_an = tu_an;
        }

        public String getPinpai() {
            return pinpai;
        }

        public void setPinpai(String pinpai) {
            this.pinpai = pinpai;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean's
         * contents.
         */
        public List<String> getLunbo() {
            return lunbo;
        }

        /**
         * Keeps the caller's list rather than a copy; later changes made by the caller show
         * through getLunbo.
         */
        public void setLunbo(List<String> lunbo) {
            this.lunbo = lunbo;
        }

        /**
         * Same sharing rule as getLunbo: the returned list is the bean's own.
         */
        public List<SehaoBean> getSehao() {
            return sehao;
        }

        public void setSehao(List<SehaoBean> sehao) {
            this.sehao = sehao;
        }

        /**
         * Another static holder of Strings plus one double; every field is null, or 0.0 for the
         * double, until its setter runs.
         */
        public static class XiangqingBean {
            private String goods_brand_id;
            private String vend_area;
            private String vend_id;
            private String areaid;
            private String goods_img;
            private String provider_name;
            private String vend_nation;
            private String vend_province;
            private String formula_transform;
            /**
             * The only numeric field in this class; a double starts at 0.0 and can carry
             * fractional values such as 1.5.
             */
            private double formula_ratio;
            private String formula_unit;
            private String integral;
            /**
             * Kept as a String, so any arithmetic on it needs parsing by the caller, and text that
             * is not a number is stored as is.
             */
            private String shop_price;
            private String biaoti;
            private String goods_name;
            private String goods_desc;
            private String give_integral;
            private String vend_shop_name;
            private String brand_name;
            private String storeid;
            private String vend_logo;
            private String brand_id;
            private String country;
            private String province;
            private String city;
            /**
             * Stored as a String with no check on its content.
             */
            private String has_dayang_number;
            private String source;
            private String unit_type;
            private String expression_type;
            private String weight_level;

            /**
             * The getters and setters below follow a different order from the fields; each pair
             * only reads or writes its own field.
             */
            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getGoods_brand_id() {
                return goods_brand_id;
            }

            public void setGoods_brand_id(String goods_brand_id) {
                this.goods_brand_id = goods_brand_id;
            }

            public String getHas_dayang_number() {
                return has_dayang_number;
            }

            public void setHas_dayang_number(String has_dayang_number) {
                this.has_dayang_number = has_dayang_number;
            }

            public String getVend_area() {
                return vend_area;
            }

            public void setVend_area(String vend_area) {
                this.vend_area = vend_area;
            }

            public String getVend_id() {
                return vend_id;
            }

            public void setVend_id(String vend_id) {
                this.vend_id = vend_id;
            }

            public String getGoods_desc() {
                return goods_desc;
            }

            public void setGoods_desc(String goods_desc) {
                this.goods_desc = goods_desc;
            }

            public String getGive_integral() {
                return give_integral;
            }

            public void setGive_integral(String give_integral) {
                this.give_integral = give_integral;
            }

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

            public String getUnit_type() {
                return unit_type;
            }

            public void setUnit_type(String unit_type) {
                this.unit_type = unit_type;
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

            public String getProvider_name() {
                return provider_name;
            }

            public void setProvider_name(String provider_name) {
                this.provider_name = provider_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getAreaid() {
                return areaid;
            }

            public void setAreaid(String areaid) {
                this.areaid = areaid;
            }

            public String getFormula_transform() {
                return formula_transform;
            }

            public void setFormula_transform(String formula_transform) {
                this.formula_transform = formula_transform;
            }

            public double getFormula_ratio() {
                return formula_ratio;
            }

            /**
             * Accepts any double, including negative values, NaN or infinity; no range is
             * enforced.
             */
            public void setFormula_ratio(double formula_ratio) {
                this.formula_ratio = formula_ratio;
            }

            public String getFormula_unit() {
                return formula_unit;
            }

            public void setFormula_unit(String formula_unit) {
                this.formula_unit = formula_unit;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getVend_shop_name() {
                return vend_shop_name;
            }

            public void setVend_shop_name(String vend_shop_name) {
                this.vend_shop_name = vend_shop_name;
            }

            public String getStoreid() {
                return storeid;
            }

            public void setStoreid(String storeid) {
                this.storeid = storeid;
            }

            public String getVend_logo() {
                return vend_logo;
            }

            public void setVend_logo(String vend_logo) {
                this.vend_logo = vend_logo;
            }

            public String getBiaoti() {
                return biaoti;
            }

            public void setBiaoti(String biaoti) {
                this.biaoti = biaoti;
            }
        }

        /**
         * Static holder for one entry of sehao; it mixes numeric types (count as a double,
         * colornumber as an int) with String fields and nests a JiageBean.
         */
        public static class SehaoBean {
            /**
             * A double, so fractional values like 2.5 fit; 0.0 is the value before anything is
             * set.
             */
            private double count;
            private String goods_id;
            private int colornumber;
            private String act_id;
            private String code_id;
            private String state_type;
            private String goods_thumb;
            private String rec_type;
            /**
             * is_checked and is_offer_hy are Strings, not booleans, so callers compare text rather
             * than test a flag.
             */
            private String is_checked;
            private String color_standard_no;
            private String goods_type;
            private String integral;
            /**
             * Stored as text; a value such as "12.50" stays a String until a caller parses it.
             */
            private String vend_dayang_price;
            private String promote_start_date;
            /**
             * max and min are Strings, so comparing them directly orders them lexically: "9"
             * compares greater than "10". They have to be parsed before amounts can be compared.
             */
            private String max;
            private String min;
            /**
             * Null until set, like the lists in this class.
             */
            private JiageBean jiage;
            private String is_offer_hy;
            /**
             * price_range is a list of Strings; its length and entry format are not constrained
             * here.
             */
            private List<String> price_range;

            public String getIs_offer_hy() {
                return is_offer_hy;
            }

            public void setIs_offer_hy(String is_offer_hy) {
                this.is_offer_hy = is_offer_hy;
            }

            public double getCount() {
                return count;
            }

            /**
             * No range check: zero, negative or fractional counts are all stored as given.
             */
            public void setCount(double count) {
                this.count = count;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public int getColornumber() {
                return colornumber;
            }

            /**
             * Takes any int; there is no bound check.
             */
            public void setColornumber(int colornumber) {
                this.colornumber = colornumber;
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

            public String getIs_checked() {
                return is_checked;
            }

            public void setIs_checked(String is_checked) {
                this.is_checked = is_checked;
            }

            public String getColor_standard_no() {
                return color_standard_no;
            }

            public void setColor_standard_no(String color_standard_no) {
                this.color_standard_no = color_standard_no;
            }

            public String getGoods_type() {
                return goods_type;
            }

            public void setGoods_type(String goods_type) {
                this.goods_type = goods_type;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getVend_dayang_price() {
                return vend_dayang_price;
            }

            public void setVend_dayang_price(String vend_dayang_price) {
                this.vend_dayang_price = vend_dayang_price;
            }

            public String getPromote_start_date() {
                return promote_start_date;
            }

            public void setPromote_start_date(String promote_start_date) {
                this.promote_start_date = promote_start_date;
            }

            public String getMax() {
                return max;
            }

            public void setMax(String max) {
                this.max = max;
            }

            public String getMin() {
                return min;
            }

            public void setMin(String min) {
                this.min = min;
            }

            public JiageBean getJiage() {
                return jiage;
            }

            /**
             * Stores the given JiageBean by reference; passing null clears it.
             */
            public void setJiage(JiageBean jiage) {
                this.jiage = jiage;
            }

            public List<String> getPrice_range() {
                return price_range;
            }

            /**
             * Keeps the caller's list instance rather than a copy.
             */
            public void setPrice_range(List<String> price_range) {
                this.price_range = price_range;
            }

            /**
             * Static holder of two string lists.
             */
            public static class JiageBean {
                /**
                 * attr_value and attr_price are separate lists, and nothing here keeps them the
                 * same length. Pairing them by index, for example attr_value.get(2) with
                 * attr_price.get(2), needs a size check on both.
                 */
                private List<String> attr_value;
                private List<String> attr_price;

                /**
                 * Returns the stored list itself; changes made through it change the bean.
                 */
                public List<String> getAttr_value() {
                    return attr_value;
                }

                public void setAttr_value(List<String> attr_value) {
                    this.attr_value = attr_value;
                }

                public List<String> getAttr_price() {
                    return attr_price;
                }

                public void setAttr_price(List<String> attr_price) {
                    this.attr_price = attr_price;
                }
            }
        }
    }
}
