/*
 * Models an order confirmation: info holds a fapiao list, a goods_info list grouped by vend_name,
 * an order_amount double and one ShouhuoEntity receiver record. A caller reads getInfo, walks
 * getGoods_info per vendor and then each GoodsEntity, and reads getShouhuo for the receiver. Only
 * guest_pass_figure has a setter, so it is the one line field a caller can change in memory.
 */
package com.example.haitao.fdc.bean.shopbean;

import java.util.List;

public class ConfirmBean {
    private InfoEntity info;

    public InfoEntity getInfo() {
        return info;
    }

    public static class InfoEntity {
        private List<FapiaoEntity> fapiao;
        private List<GoodsInfoEntity> goods_info;
        /**
         * order_amount is a double, unlike the String prices below, so an absent value reads 0.0
         * and can be summed directly; it is stored as received, not computed from the lines.
         */
        private double order_amount;
        private ShouhuoEntity shouhuo;

        public List<FapiaoEntity> getFapiao() {
            return fapiao;
        }

        public List<GoodsInfoEntity> getGoods_info() {
            return goods_info;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public ShouhuoEntity getShouhuo() {
            return shouhuo;
        }

        /**
         * FapiaoEntity declares no fields, so its elements carry no data; only the list's size is
         * usable.
         */
        public static class FapiaoEntity {
        }

        public static class GoodsInfoEntity {
            private List<GoodsEntity> goods;
            private String vend_name;

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public String getVend_name() {
                return vend_name;
            }

            public static class GoodsEntity {
                private String choose_num;
                private String goods_id;
                private String goods_name;
                private String goods_number;
                /**
                 * goods_price and goods_number are strings; e.g. "3.20" and "5" parse to 3.2 and
                 * 5, giving 16.0 for that line.
                 */
                private String goods_price;
                private String goods_thumb;
                private String guest_pass_figure;
                private String unit_type;

                public String getChoose_num() {
                    return choose_num;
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

                public String getGuest_pass_figure() {
                    return guest_pass_figure;
                }

                public void setGuest_pass_figure(String guest_pass_figure) {
                    this.guest_pass_figure = guest_pass_figure;
                }

                public String getUnit_type() {
                    return unit_type;
                }
            }
        }

        public static class ShouhuoEntity {
            /**
             * All receiver fields are strings, and shouhuo itself is null when absent, so check
             * getShouhuo before reading them.
             */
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
