/*
 * code and msg sit beside one orders_info object. code is a String, so a status check compares
 * text, not numbers. No field has a setter, so every value comes from reflection-based parsing.
 */
package com.example.haitao.fdc.bean.shopbean;

public class PayOrderBean {
    private String code;
    private String msg;
    private OrdersInfoEntity orders_info;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public OrdersInfoEntity getOrders_info() {
        return orders_info;
    }

    /**
     * Every order field is a String, amounts and add_time included. Sums need parsing first: "10"
     * + "2" concatenates to "102" instead of adding to 12.
     */
    public static class OrdersInfoEntity {
        private String add_time;
        private String goods_amount;
        private String goods_price;
        private String order_id;
        private String order_sn;
        private String rec_type;

        public String getAdd_time() {
            return add_time;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getGoods_price() {
            return goods_price;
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
    }
}
