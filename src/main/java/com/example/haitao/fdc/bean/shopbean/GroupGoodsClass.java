/*
 * The outer class has no members of its own. Its static nested DataBean holds one goods record as
 * five strings. Because those fields are private and have no setters or constructor, only
 * reflection-based parsing can fill them.
 */
package com.example.haitao.fdc.bean.shopbean;

public class GroupGoodsClass {

    public static class DataBean {
        private String goods_img;
        private String goods_name;
        private String group_price;
        private String name;
        private String unit_type;

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getName() {
            return name;
        }

        public String getUnit_type() {
            return unit_type;
        }
    }
}
