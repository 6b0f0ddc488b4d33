/*
 * Holds a response with an int state, a msg string and a list of DataBean rows, each row keeping
 * vat_id, inv_id and add_time as ints and vat_state and vat_money as strings. Accessors store and
 * return values unchanged, so unset ints read as 0 and unset strings and the list read as null.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

public class BillHistoryBean {

    private int state;
    private String msg;
    private List<DataBean> data;

    public void setState(int state) {
        this.state = state;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * vat_id and inv_id are ints, so 0 is both the default and a value that could be stored;
         * callers cannot use it to spot an unset id.
         */
        private int vat_id;
        private int add_time;
        private String vat_state;
        private int inv_id;
        private String vat_money;

        public void setVat_id(int vat_id) {
            this.vat_id = vat_id;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }

        public void setVat_state(String vat_state) {
            this.vat_state = vat_state;
        }

        public void setInv_id(int inv_id) {
            this.inv_id = inv_id;
        }

        public void setVat_money(String vat_money) {
            this.vat_money = vat_money;
        }

        public int getVat_id() {
            return vat_id;
        }

        public int getAdd_time() {
            return add_time;
        }

        public String getVat_state() {
            return vat_state;
        }

        public int getInv_id() {
            return inv_id;
        }

        public String getVat_money() {
            return vat_money;
        }
    }
}
