/*
 * Holds orders_list, whose OrdersListEntity orders each carry ids, amounts, statuses, an end time
 * and a nested goods list of GoodsEntity line items. A caller iterates getOrders_list, reads an
 * order's fields, then iterates getGoods for its lines. Amounts stay as strings while status1 and
 * total_count are ints, so absent ints read 0 and absent strings read null.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class OrderBean {
    private List<OrdersListEntity> orders_list;

    public List<OrdersListEntity> getOrders_list() {
        return orders_list;
    }

    public static class OrdersListEntity {
        private String end_time;
        private List<GoodsEntity> goods;
        private String gorder_id;
        private String oagree_id;
        private String order_amount;
        /**
         * order_id here is a String, unlike the int order_id in Awiat1Bean, so the two cannot be
         * compared without converting one side.
         */
        private String order_id;
        private String order_sn;
        private String rec_type;
        private String rec_type1;
        private String second_pay;
        /**
         * status is text and status1 an int; they are separate fields with no link enforced here.
         */
        private String status;
        private int status1;
        private String total_amount;
        /**
         * total_count is stored as received; nothing here ties it to the size of the goods list.
         */
        private int total_count;

        public String getEnd_time() {
            return end_time;
        }

        public List<GoodsEntity> getGoods() {
            return goods;
        }

        public String getGorder_id() {
            return gorder_id;
        }

        public String getOagree_id() {
            return oagree_id;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getRec_type() {
            return rec_type;
        }

        public String getRec_type1() {
            return rec_type1;
        }

        public String getSecond_pay() {
            return second_pay;
        }

        public String getStatus() {
            return status;
        }

        public int getStatus1() {
            return status1;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public int getTotal_count() {
            return total_count;
        }

        public static class GoodsEntity {
            private String goods_colnumber;
            private String goods_name;
            private String goods_number;
            private String goods_thumb;
            /**
             * is_refunds is a String, so test it with equals rather than ==.
             */
            private String is_refunds;
            private String shop_price;
            /**
             * unit_type is text kept beside goods_number; no unit conversion happens here.
             */
            private String unit_type;

            public String getGoods_colnumber() {
                return goods_colnumber;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_number() {
                return goods_number;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getIs_refunds() {
                return is_refunds;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getUnit_type() {
                return unit_type;
            }
        }
    }
}
