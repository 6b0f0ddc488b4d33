/*
 * Holds a list of DataBean rows, each a flat record of order, goods, contract and URL strings.
 * Only order_id and rec_type are ints; every other field, prices included, is a String. Rows are
 * read by iterating getData and calling getters; nothing is derived or validated here, so a
 * missing key yields null for Strings and 0 for ints.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class Awiat1Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String agree_modified_time;
        private String agree_status;
        private String cancleurl;
        private String contracttype;
        private String fdccode;
        private String goods_name;
        private String goods_number;
        /**
         * goods_price, order_amount and totalPrice are all text; e.g. summing "10.00" and "5.50"
         * needs parsing to 10.0 and 5.5 first, giving 15.5.
         */
        private String goods_price;
        private String goods_thumb;
        private String gorder_id;
        private String notdownurl;
        private String order_amount;
        /**
         * order_id is an int while gorder_id is a String; an absent order_id reads 0, which cannot
         * be told apart from a real 0.
         */
        private int order_id;
        private String order_sn;
        private int rec_type;
        private String recipt_id;
        private String seeurl;
        /**
         * status and status1 are separate strings; no relation between them is enforced here.
         */
        private String status;
        private String status1;
        private String totalPrice;
        private String user_name;

        public String getAgree_modified_time() {
            return agree_modified_time;
        }

        public String getAgree_status() {
            return agree_status;
        }

        public String getCancleurl() {
            return cancleurl;
        }

        public String getContracttype() {
            return contracttype;
        }

        public String getFdccode() {
            return fdccode;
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

        public String getGorder_id() {
            return gorder_id;
        }

        public String getNotdownurl() {
            return notdownurl;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public int getOrder_id() {
            return order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getRec_type() {
            return rec_type;
        }

        public String getRecipt_id() {
            return recipt_id;
        }

        public String getSeeurl() {
            return seeurl;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus1() {
            return status1;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getUser_name() {
            return user_name;
        }
    }
}
