/*
 * Gson target for a shop goods list where data holds goods, each with cf, fk, kz, give_integral,
 * goods_id, goods_thumb and two vendor prices. Ids and prices are kept as strings, so any
 * arithmetic on vend_dahuo_price or vend_dayang_price needs a parse and a guard against empty or
 * non-numeric text.
 */
package com.example.haitao.fdc.myshop.bean;

import java.util.List;

public class ShopGoodsListClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A reply without a goods key leaves getGoods returning null rather than an empty list.
         */
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private String cf;
            private String fk;
            private String give_integral;
            private String goods_id;
            private String goods_thumb;
            private String kz;
            /**
             * The two price fields are independent strings; nothing here ties one to the other.
             */
            private String vend_dahuo_price;
            private String vend_dayang_price;

            public String getCf() {
                return cf;
            }

            public String getFk() {
                return fk;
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

            public String getKz() {
                return kz;
            }

            public String getVend_dahuo_price() {
                return vend_dahuo_price;
            }

            public String getVend_dayang_price() {
                return vend_dayang_price;
            }
        }
    }
}
