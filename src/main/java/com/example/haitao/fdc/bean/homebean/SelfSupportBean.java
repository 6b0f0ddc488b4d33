/*
 * Models a detail response for one group of goods. The top level has code and msg, and one nested
 * detail object holds ids, titles, String prices and promotion dates. That detail object also
 * holds further nested objects for property, vend_dayang, vend_jieyue, images and goods_color_info
 * entries. Data flows only downward through getters: from the outer bean to group_goods_detail,
 * then to its nested beans and lists. No method reads another field or computes anything; each
 * reference field stays null until set, and is_single_goods starts at 0.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class SelfSupportBean {

    private String code;
    private String msg;
    /**
     * This is a single nested object, not a list. It is null until set, so any access path through
     * getGroup_goods_detail() must check it before reaching the nested beans.
     */
    private GroupGoodsDetailBean group_goods_detail;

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

    public GroupGoodsDetailBean getGroup_goods_detail() {
        return group_goods_detail;
    }

    public void setGroup_goods_detail(GroupGoodsDetailBean group_goods_detail) {
        this.group_goods_detail = group_goods_detail;
    }

    /**
     * Static nested class holding the detail fields. Its three nested objects and two lists are
     * separate beans, reached only through their getters.
     */
    public static class GroupGoodsDetailBean {

        private String act_id;
        private String goods_id;
        private String group_title;
        private String group_price;
        private String vend_id;
        private String goods_number;
        private String vend_name;
        private PropertyBean property;
        private VendDayangBean vend_dayang;
        private VendJieyueBean vend_jieyue;
        /**
         * The only primitive field in this class. As an int it reads 0 when never set, so 0 cannot
         * be told apart from an absent value; the shown code gives no meaning to any of its
         * values.
         */
        private int is_single_goods;
        /**
         * Both lists are stored and returned by reference, with no copy and no null guard. An
         * empty list and an unset (null) one are different states, and callers must handle both.
         */
        private List<GroupImgBean> group_img;
        private List<GoodsColorInfoBean> goods_color_info;
        private String provider_name;
        /**
         * Promotion price and start/end dates are kept here as Strings. They appear again, under
         * the same names, in each GoodsColorInfoBean. Nothing links or reconciles the two sets, so
         * a change to one is not reflected in the other.
         */
        private String promote_price;
        private String promote_start_date;
        private String promote_end_date;
        private String dahuo_price;
        private String unit_type;
        private String vend_goods_type;
        private String ex_info_str;

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getPromote_start_date() {
            return promote_start_date;
        }

        public void setPromote_start_date(String promote_start_date) {
            this.promote_start_date = promote_start_date;
        }

        public String getPromote_end_date() {
            return promote_end_date;
        }

        public void setPromote_end_date(String promote_end_date) {
            this.promote_end_date = promote_end_date;
        }

        public String getDahuo_price() {
            return dahuo_price;
        }

        public void setDahuo_price(String dahuo_price) {
            this.dahuo_price = dahuo_price;
        }

        public String getUnit_type() {
            return unit_type;
        }

        public void setUnit_type(String unit_type) {
            this.unit_type = unit_type;
        }

        public String getEx_info_str() {
            return ex_info_str;
        }

        public void setEx_info_str(String ex_info_str) {
            this.ex_info_str = ex_info_str;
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

        public String getProvider_name() {
            return provider_name;
        }

        public void setProvider_name(String provider_name) {
            this.provider_name = provider_name;
        }

        public String getVend_goods_type() {
            return vend_goods_type;
        }

        public void setVend_goods_type(String vend_goods_type) {
            this.vend_goods_type = vend_goods_type;
        }

        public String getGroup_price() {
            return group_price;
        }

        public void setGroup_price(String group_price) {
            this.group_price = group_price;
        }

        public String getVend_id() {
            return vend_id;
        }

        public void setVend_id(String vend_id) {
            this.vend_id = vend_id;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getVend_name() {
            return vend_name;
        }

        public void setVend_name(String vend_name) {
            this.vend_name = vend_name;
        }

        /**
         * Returns the nested property object by reference. A caller reading
         * getProperty().getFukuan() needs a non-null property first.
         */
        public PropertyBean getProperty() {
            return property;
        }

        public void setProperty(PropertyBean property) {
            this.property = property;
        }

        public VendDayangBean getVend_dayang() {
            return vend_dayang;
        }

        public void setVend_dayang(VendDayangBean vend_dayang) {
            this.vend_dayang = vend_dayang;
        }

        public VendJieyueBean getVend_jieyue() {
            return vend_jieyue;
        }

        public void setVend_jieyue(VendJieyueBean vend_jieyue) {
            this.vend_jieyue = vend_jieyue;
        }

        public int getIs_single_goods() {
            return is_single_goods;
        }

        public void setIs_single_goods(int is_single_goods) {
            this.is_single_goods = is_single_goods;
        }

        public List<GroupImgBean> getGroup_img() {
            return group_img;
        }

        public void setGroup_img(List<GroupImgBean> group_img) {
            this.group_img = group_img;
        }

        public List<GoodsColorInfoBean> getGoods_color_info() {
            return goods_color_info;
        }

        public void setGoods_color_info(List<GoodsColorInfoBean> goods_color_info) {
            this.goods_color_info = goods_color_info;
        }

        /**
         * Wraps one String in its own object, so reading vend_dayang_price takes two null checks:
         * one for the wrapper and one for the value.
         */
        public static class VendDayangBean {
            private String vend_dayang_price;

            public String getVend_dayang_price() {
                return vend_dayang_price;
            }

            public void setVend_dayang_price(String vend_dayang_price) {
                this.vend_dayang_price = vend_dayang_price;
            }
        }

        /**
         * Holds fukuan and kezhong as a nested object. The same names appear as flat fields on
         * SearchGoodsBean, so code shared between the two must read them by different paths.
         */
        public static class PropertyBean {

            private String fukuan;
            private String kezhong;

            public String getFukuan() {
                return fukuan;
            }

            public void setFukuan(String fukuan) {
                this.fukuan = fukuan;
            }

            public String getKezhong() {
                return kezhong;
            }

            public void setKezhong(String kezhong) {
                this.kezhong = kezhong;
            }

        }

        /**
         * Another single-field wrapper, holding vend_jieyueka_kucun as a String with no numeric
         * check.
         */
        public static class VendJieyueBean {

            private String vend_jieyueka_kucun;

            public String getVend_jieyueka_kucun() {
                return vend_jieyueka_kucun;
            }

            public void setVend_jieyueka_kucun(String vend_jieyueka_kucun) {
                this.vend_jieyueka_kucun = vend_jieyueka_kucun;
            }
        }

        /**
         * One image entry: an id, a full URL, a thumbnail URL and a description. All four are
         * Strings stored as given, and nothing checks that the URLs are well formed.
         */
        public static class GroupImgBean {

            private String img_id;
            private String img_url;
            private String thumb_url;
            private String img_desc;
            public String getImg_id() {
                return img_id;
            }

            public void setImg_id(String img_id) {
                this.img_id = img_id;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public String getImg_desc() {
                return img_desc;
            }

            public void setImg_desc(String img_desc) {
                this.img_desc = img_desc;
            }
        }

        /**
         * One entry of goods_color_info, carrying its own promotion price and dates alongside
         * attribute values and prices. It has no reference back to the enclosing detail object.
         */
        public static class GoodsColorInfoBean {
            /**
             * attr_value and the attr_price list below match only by position. Nothing enforces
             * equal length, so index i of one pairs with index i of the other only if both lists
             * were filled that way. Check both sizes before pairing them.
             */
            private List<String> attr_value;
            /**
             * 规格价格
             */
            private List<Double> attr_price;
            /**
             * 促销价
             */
            private String promote_price;
            /**
             * 开始时间
             */
            private String promote_start_date;
            /**
             * 结束时间
             */
            private String promote_end_date;
            /**
             * promote_end_date1 is a separate String from promote_end_date. The two are set and
             * read independently, and nothing copies one to the other.
             */
            private String promote_end_date1;

            public String getPromote_price() {
                return promote_price;
            }

            public void setPromote_price(String promote_price) {
                this.promote_price = promote_price;
            }

            public String getPromote_start_date() {
                return promote_start_date;
            }

            public void setPromote_start_date(String promote_start_date) {
                this.promote_start_date = promote_start_date;
            }

            public String getPromote_end_date() {
                return promote_end_date;
            }

            public void setPromote_end_date(String promote_end_date) {
                this.promote_end_date = promote_end_date;
            }

            public String getPromote_end_date1() {
                return promote_end_date1;
            }

            public void setPromote_end_date1(String promote_end_date1) {
                this.promote_end_date1 = promote_end_date1;
            }

            public List<String> getAttr_value() {
                return attr_value;
            }

            public void setAttr_value(List<String> attr_value) {
                this.attr_value = attr_value;
            }

            /**
             * Elements are boxed Doubles, so a null entry throws NullPointerException when unboxed
             * to double. The list itself is returned without copying.
             */
            public List<Double> getAttr_price() {
                return attr_price;
            }

            public void setAttr_price(List<Double> attr_price) {
                this.attr_price = attr_price;
            }
        }
    }
}
