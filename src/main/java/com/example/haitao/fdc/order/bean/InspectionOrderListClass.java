/*
 * Gson-parsed inspection order list: the data array becomes one DataBean per order, read only
 * through getters because the class has no setters.
 */
package com.example.haitao.fdc.order.bean;

import java.util.List;

public class InspectionOrderListClass {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goods_name;
        private String goods_thumb;
        private String goods_type;
        private String ins_fees;
        private String ins_money;
        /**
         * is_pay and pay_money are int while the other fields are String, so a non-numeric JSON
         * value in either of them makes Gson fail the whole parse.
         */
        private int is_pay;
        private String order_sn;
        private int pay_money;
        private String recipt_id;
        private String total_rolls;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getIns_fees() {
            return ins_fees;
        }

        public String getIns_money() {
            return ins_money;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getPay_money() {
            return pay_money;
        }

        public String getRecipt_id() {
            return recipt_id;
        }

        public String getTotal_rolls() {
            return total_rolls;
        }
    }
}
