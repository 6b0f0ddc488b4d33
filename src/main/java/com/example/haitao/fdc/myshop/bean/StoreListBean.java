/*
 * Holds a three-level structure of plain values: StoreListBean carries a msg string, an int state
 * and a list of DataBean entries. Each DataBean carries vend_* values, a collect int, a vend_desc
 * string and a list of GoodsBean items. There is no logic here: every value enters through a
 * setter and leaves unchanged through the matching getter.
 */
package com.example.haitao.fdc.myshop.bean;

import java.io.Serializable;
import java.util.List;

public class StoreListBean {

    private String msg;
    /**
     * state defaults to 0, and msg and data default to null until their setters run, so callers
     * reading getData first must handle null.
     */
    private int state;
    private List<DataBean> data;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes through it show
     * up in this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * DataBean and GoodsBean implement Serializable but StoreListBean does not. Serializing a
     * DataBean also needs its goods list implementation to be serializable, which the declared
     * List type does not guarantee.
     */
    public static class DataBean implements Serializable{

        private int vend_id;
        private String vend_name;
        private String vend_shop_name;
        private String vend_logo;
        private int collect;

        public String getVend_desc() {
            return vend_desc;
        }

        public void setVend_desc(String vend_desc) {
            this.vend_desc = vend_desc;
        }

        private List<GoodsBean> goods;
        private String vend_desc;

        public void setVend_id(int vend_id) {
            this.vend_id = vend_id;
        }

        public void setVend_name(String vend_name) {
            this.vend_name = vend_name;
        }

        public void setVend_shop_name(String vend_shop_name) {
            this.vend_shop_name = vend_shop_name;
        }

        public void setVend_logo(String vend_logo) {
            this.vend_logo = vend_logo;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public int getVend_id() {
            return vend_id;
        }

        public String getVend_name() {
            return vend_name;
        }

        public String getVend_shop_name() {
            return vend_shop_name;
        }

        public String getVend_logo() {
            return vend_logo;
        }

        public int getCollect() {
            return collect;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean implements Serializable {

            private int goods_id;
            private String goods_name;
            private String goods_thumb;
            /**
             * The price is held as a String, so arithmetic or sorting on it needs parsing first.
             * goods_id is an int here, while TestBean holds goods ids as Strings.
             */
            private String vend_dayang_price;

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public void setVend_dayang_price(String vend_dayang_price) {
                this.vend_dayang_price = vend_dayang_price;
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
}
