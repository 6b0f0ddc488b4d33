/*
 * getData returns the nested DataBean, which holds goods_amount and order_id as strings, or null
 * if data was never set. Nothing here has a setter, so only reflection fills either level.
 */
package com.example.haitao.fdc.bean.shopbean;

public class PayForSimpleClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods_amount;
        private String order_id;

        public String getGoods_amount() {
            return goods_amount;
        }

        public String getOrder_id() {
            return order_id;
        }
    }
}
