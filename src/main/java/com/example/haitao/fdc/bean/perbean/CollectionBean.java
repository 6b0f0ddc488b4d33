/*
 * Wraps a DataBean holding goods, note and store strings; a missing data object leaves getData
 * null, so guard before reading.
 */
package com.example.haitao.fdc.bean.perbean;

public class CollectionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String goods;
        private String note;
        private String store;

        public String getGoods() {
            return goods;
        }

        public String getNote() {
            return note;
        }

        public String getStore() {
            return store;
        }
    }
}
