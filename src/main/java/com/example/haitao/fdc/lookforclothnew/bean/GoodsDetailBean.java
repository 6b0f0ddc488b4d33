/*
 * Gson target for a goods detail reply: an integer state beside a data object with the category
 * name, fk, a numeric goods_id, the image, name, number_type and vend_dayang_price_bi. Everything
 * is read-only after parsing.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

public class GoodsDetailBean {
    private DataBean data;
    /**
     * A missing state also parses as 0, so an absent value cannot be told apart from an explicit
     * 0.
     */
    private int state;

    public DataBean getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public static class DataBean {
        private String cat_name;
        private String fk;
        /**
         * goods_id is an int here, while ShopGoodsListClass and NotesInfoGoodsListClass keep
         * goods_id as a String.
         */
        private int goods_id;
        private String goods_img;
        private String goods_name;
        private String number_type;
        private String vend_dayang_price_bi;

        public String getCat_name() {
            return cat_name;
        }

        public String getFk() {
            return fk;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getNumber_type() {
            return number_type;
        }

        public String getVend_dayang_price_bi() {
            return vend_dayang_price_bi;
        }
    }
}
