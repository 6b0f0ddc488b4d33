/*
 * Holds a list of DataBean items, each a flat set of goods strings; data itself may be null, so
 * iterate only after checking it.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class HomeNewsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String give_integral;
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        /**
         * The price is kept as a String, so any arithmetic must parse it first, e.g. "12.5" via
         * Double.parseDouble gives 12.5.
         */
        private String vend_dayang_price;

        public String getGive_integral() {
            return give_integral;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getVend_dayang_price() {
            return vend_dayang_price;
        }
    }
}
