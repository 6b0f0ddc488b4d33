/*
 * Two lists arrive side by side: group_goods_cart is typed, and group_goods_cart1 holds raw
 * objects. Each typed group has a vendor name, a rec_type and its own list of goods. GoodsBean
 * carries many of the keys CartlistBean has (attr_price, formula_ratio, promote dates, room_type,
 * unit_type), but under names such as rec_id and goods_thumb and with no setters. All levels are
 * filled only by reflection-based parsing.
 */
package com.example.haitao.fdc.bean.shopbean;

import java.util.List;

public class ShopRaduioBean {
    /**
     * getGroup_goods_cart returns this field itself. It is null when the key was absent, so check
     * for null before iterating.
     */
    private List<GroupGoodsCartBean> group_goods_cart;
    /**
     * The element type is Object, so entries come back untyped and must be inspected or cast
     * before use.
     */
    private List<Object> group_goods_cart1;

    public List<GroupGoodsCartBean> getGroup_goods_cart() {
        return group_goods_cart;
    }

    public List<Object> getGroup_goods_cart1() {
        return group_goods_cart1;
    }

    /**
     * One group: rec_type and vend_name apply to every GoodsBean in its goods list.
     */
    public static class GroupGoodsCartBean {
        /**
         * null if the group had no goods key. An empty JSON array gives an empty list instead.
         */
        private List<GoodsBean> goods;
        private String rec_type;
        private String vend_name;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getRec_type() {
            return rec_type;
        }

        public String getVend_name() {
            return vend_name;
        }

        /**
         * Read-only goods entry. Quantities and prices are strings, except formula_ratio.
         */
        public static class GoodsBean {
            private String attr_price;
            private String attr_value;
            private String choose_num;
            /**
             * The only numeric field in the entry, so it reads 0.0 when the key is missing, not
             * null.
             */
            private double formula_ratio;
            private String formula_transform;
            private String formula_unit;
            private String goods_id;
            private String goods_name;
            /**
             * goods_number and choose_num are both text counts kept separately. Parse each before
             * comparing them; as text "9" sorts after "10".
             */
            private String goods_number;
            private String goods_price;
            private String goods_thumb;
            private String promote_end_date;
            private String promote_end_date1;
            private String promote_price;
            private String promote_start_date;
            /**
             * rec_id is a String here, while CartlistBean keeps the same kind of key as recID.
             */
            private String rec_id;
            private String room_type;
            private String start_time;
            private String unit_type;

            public String getAttr_price() {
                return attr_price;
            }

            public String getAttr_value() {
                return attr_value;
            }

            public String getChoose_num() {
                return choose_num;
            }

            public double getFormula_ratio() {
                return formula_ratio;
            }

            public String getFormula_transform() {
                return formula_transform;
            }

            public String getFormula_unit() {
                return formula_unit;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getPromote_end_date() {
                return promote_end_date;
            }

            public String getPromote_end_date1() {
                return promote_end_date1;
            }

            public String getPromote_price() {
                return promote_price;
            }

            public String getPromote_start_date() {
                return promote_start_date;
            }

            public String getRec_id() {
                return rec_id;
            }

            public String getRoom_type() {
                return room_type;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getUnit_type() {
                return unit_type;
            }
        }
    }
}
