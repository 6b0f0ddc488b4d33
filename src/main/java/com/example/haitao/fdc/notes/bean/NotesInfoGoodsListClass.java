/*
 * Gson target where data is a list of goods entries with two prices, give_integral, goods_id and
 * goods_thumb, all as strings. A reply whose data is an object rather than an array fails to parse
 * into this class, because the field is declared as a List.
 */
package com.example.haitao.fdc.notes.bean;

import java.util.List;

public class NotesInfoGoodsListClass {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String dh_price;
        private String dy_price;
        private String give_integral;
        private String goods_id;
        private String goods_thumb;

        public String getDh_price() {
            return dh_price;
        }

        public String getDy_price() {
            return dy_price;
        }

        public String getGive_integral() {
            return give_integral;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }
    }
}
