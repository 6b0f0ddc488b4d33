/*
 * Holds a response with an int state, a msg string and one DataBean; the DataBean carries
 * order_codes, the vat_ strings, num, add_time and a list of InfoEntity rows, each row with order,
 * money and time strings. Values only move in through setters and out through getters, with no
 * checks or conversions, so fields read as null or 0 until set.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

public class BillDetailBean {

    /**
     * state is an int, so an unset state reads as 0 and cannot be told apart from a state that was
     * explicitly set to 0.
     */
    private int state;
    private String msg;
    /**
     * A single nested object, unlike the list in BillHistoryBean; getData returns null if setData
     * was never called, so callers should check it before reaching into it.
     */
    private DataBean data;

    public void setState(int state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * num and add_time are ints while vat_money is a String, so callers read these two
         * directly but must parse money values; an int holds at most 2147483647.
         */
        private int num;
        private int add_time;
        private String comment;
        private String vat_get_man;
        private String vat_get_phone;
        private String vat_address;
        /**
         * order_codes is one String even though info holds a list of rows, each with its own
         * order; no code here ties the two together or keeps them in step.
         */
        private String order_codes;
        private String vat_content;
        private String vat_money;
        private String update_time;
        private String vat_state;
        private String vat_title;
        private String taxpayer_code;
        private String vat_type;
        /**
         * Stored and returned as the same list reference, and null until setInfo is called.
         */
        private List<InfoEntity> info;

        public void setVat_state(String vat_state) {
            this.vat_state = vat_state;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setVat_type(String vat_type) {
            this.vat_type = vat_type;
        }

        public void setVat_title(String vat_title) {
            this.vat_title = vat_title;
        }

        public void setTaxpayer_code(String taxpayer_code) {
            this.taxpayer_code = taxpayer_code;
        }

        public void setVat_content(String vat_content) {
            this.vat_content = vat_content;
        }

        public void setVat_money(String vat_money) {
            this.vat_money = vat_money;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public void setVat_get_man(String vat_get_man) {
            this.vat_get_man = vat_get_man;
        }

        public void setVat_get_phone(String vat_get_phone) {
            this.vat_get_phone = vat_get_phone;
        }

        public void setVat_address(String vat_address) {
            this.vat_address = vat_address;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public void setOrder_codes(String order_codes) {
            this.order_codes = order_codes;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setInfo(List<InfoEntity> info) {
            this.info = info;
        }

        public String getVat_state() {
            return vat_state;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getVat_type() {
            return vat_type;
        }

        public String getVat_title() {
            return vat_title;
        }

        public String getTaxpayer_code() {
            return taxpayer_code;
        }

        public String getVat_content() {
            return vat_content;
        }

        public String getVat_money() {
            return vat_money;
        }

        public String getComment() {
            return comment;
        }

        public String getVat_get_man() {
            return vat_get_man;
        }

        public String getVat_get_phone() {
            return vat_get_phone;
        }

        public String getVat_address() {
            return vat_address;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getOrder_codes() {
            return order_codes;
        }

        public int getNum() {
            return num;
        }

        public List<InfoEntity> getInfo() {
            return info;
        }

        /**
         * Static nested row type with three strings; money stays text, so summing rows needs a
         * parse of each value.
         */
        public static class InfoEntity {

            private String order;
            private String money;
            private String time;

            public void setOrder(String order) {
                this.order = order;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getOrder() {
                return order;
            }

            public String getMoney() {
                return money;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
