/*
 * Nested holder for an order-confirmation response reached through data then info. Info carries
 * the goods_info lines, order_amount, a shouhuo object of address and user fields, and an untyped
 * fapiao list. On a goods line only guest_pass_figure can change after creation; every other field
 * is read-only.
 */
package com.example.haitao.fdc.bean;

import java.util.List;

public class NewConfirmClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private List<Object> fapiao;
            private List<GoodsInfoBean> goods_info;
            /**
             * The total is a string, so it must be parsed before any arithmetic.
             */
            private String order_amount;
            private ShouhuoBean shouhuo;

            public List<Object> getFapiao() {
                return fapiao;
            }

            public List<GoodsInfoBean> getGoods_info() {
                return goods_info;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public ShouhuoBean getShouhuo() {
                return shouhuo;
            }

            public static class GoodsInfoBean {
                /**
                 * Counts and price are strings, while goods_id is an int that is 0 when missing.
                 */
                private String choose_num;
                private String company_name;
                private String goods_count;
                private int goods_id;
                private String goods_name;
                private String goods_price;
                private String goods_thumb;
                private String guest_pass_figure;
                private String unit_type;

                public String getChoose_num() {
                    return choose_num;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public String getGoods_count() {
                    return goods_count;
                }

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public String getGuest_pass_figure() {
                    return guest_pass_figure;
                }

                /**
                 * The only setter in this tree; callers can replace this value on an existing
                 * goods line.
                 */
                public void setGuest_pass_figure(String guest_pass_figure) {
                    this.guest_pass_figure = guest_pass_figure;
                }

                public String getUnit_type() {
                    return unit_type;
                }
            }

            /**
             * address_id, user_address, user_name and user_phone are all strings, null when
             * missing.
             */
            public static class ShouhuoBean {
                private String address_id;
                private String user_address;
                private String user_name;
                private String user_phone;

                public String getAddress_id() {
                    return address_id;
                }

                public String getUser_address() {
                    return user_address;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getUser_phone() {
                    return user_phone;
                }
            }
        }
    }
}
