/*
 * Models a cart response: an int state plus data, which holds group_goods_cart, a list of groups
 * each with a goods list of GoodsBean lines. Access runs getData, getGroup_goods_cart, getGoods,
 * then a line's getters. Each line mixes received fields with checked and has setters for checked,
 * goods_number and goods_thumb, so a caller can edit lines in memory without any change reaching
 * elsewhere.
 */
package com.example.haitao.fdc.bean.shopbean;

import java.util.List;

public class BigGoodsForCartClass {
    private DataBean data;
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {
        private List<GroupGoodsCartBean> group_goods_cart;

        public List<GroupGoodsCartBean> getGroup_goods_cart() {
            return group_goods_cart;
        }

        public static class GroupGoodsCartBean {
            private List<GoodsBean> goods;

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {
                private String goods_id;
                private String goods_number;
                private String goods_thumb;
                private String rec_id;
                private String unit_type;
                /**
                 * checked starts false unless filled; setChecked is the only method that changes
                 * it.
                 */
                private boolean checked;
                /**
                 * attr_price and attr_value are separate string lists; nothing here checks that
                 * their sizes match.
                 */
                private List<String> attr_price;
                private List<String> attr_value;
                /**
                 * choose_num is a String kept apart from goods_number; nothing here relates the
                 * two.
                 */
                private String choose_num;
                private String goods_name;
                /**
                 * goods_price is text; a line total such as "4.5" times "2" needs both parsed
                 * first, giving 9.0.
                 */
                private String goods_price;
                private String promote_start_date;

                public String getGoods_id() {
                    return goods_id;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                /**
                 * Overwrites the count in this object only; the value is text, e.g. "2", so parse
                 * it before arithmetic.
                 */
                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public void setGoods_thumb(String goods_thumb) {
                    this.goods_thumb = goods_thumb;
                }

                public String getRec_id() {
                    return rec_id;
                }

                public String getUnit_type() {
                    return unit_type;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                public List<String> getAttr_price() {
                    return attr_price;
                }

                public List<String> getAttr_value() {
                    return attr_value;
                }

                public String getChoose_num() {
                    return choose_num;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getPromote_start_date() {
                    return promote_start_date;
                }
            }
        }
    }
}
