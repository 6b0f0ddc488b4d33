/*
 * Nests one int deal_state under data; getData may be null, while deal_state reads 0 when unset.
 */
package com.example.haitao.fdc.bean.perbean;

public class LogingRZBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int deal_state;

        public int getDeal_state() {
            return deal_state;
        }
    }
}
