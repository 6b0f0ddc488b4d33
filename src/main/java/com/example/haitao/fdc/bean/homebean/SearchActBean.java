/*
 * Holds one search response: a code and msg pair plus a list of goods entries, each entry a flat
 * set of String fields. Nothing here parses or checks values. Every field, prices included, is
 * stored and returned exactly as set. Each getter returns null until its setter has run.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class SearchActBean {

    private String code;
    private String msg;
    /**
     * The setter keeps the list reference it is given and does not copy it, so changes made
     * through either reference show in the other. The field stays null if never set, so callers
     * that iterate it must check it first.
     */
    private List<SearchGoodsBean> search_goods;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SearchGoodsBean> getSearch_goods() {
        return search_goods;
    }

    public void setSearch_goods(List<SearchGoodsBean> search_goods) {
        this.search_goods = search_goods;
    }

    /**
     * One goods entry in search_goods. As a static nested class, it can be created without an
     * outer SearchActBean instance.
     */
    public static class SearchGoodsBean {

        private String act_id;
        private String active_type;
        private String cloth_card;
        /**
         * cloth_card and the other fields are Strings with no format check, so callers must handle
         * any value, including null.
         */
        private String goods_id;
        private String goods_name;
        /**
         * Price fields are Strings and this class does no number parsing. A caller converting
         * goods_price, shop_price or vend_dayang_price must handle null or non-numeric text
         * itself.
         */
        private String goods_price;
        private String goods_thumb;
        private String shop_price;
        private String status_type;
        private String vend_dayang_price;
        private String kezhong;
        private String fukuan;
        private String chengfen;

        /**
         * The accessors do not follow field order. Each pair reads or writes one field and has no
         * other effect.
         */
        public String getStatus_type() {
            return status_type;
        }

        public void setStatus_type(String status_type) {
            this.status_type = status_type;
        }

        public String getActive_type() {
            return active_type;
        }

        public void setActive_type(String active_type) {
            this.active_type = active_type;
        }

        public String getAct_id() {
            return act_id;
        }

        public void setAct_id(String act_id) {
            this.act_id = act_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCloth_card() {
            return cloth_card;
        }

        public void setCloth_card(String cloth_card) {
            this.cloth_card = cloth_card;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getVend_dayang_price() {
            return vend_dayang_price;
        }

        public void setVend_dayang_price(String vend_dayang_price) {
            this.vend_dayang_price = vend_dayang_price;
        }

        public String getFukuan() {
            return fukuan;
        }

        public void setFukuan(String fukuan) {
            this.fukuan = fukuan;
        }

        public String getChengfen() {
            return chengfen;
        }

        public void setChengfen(String chengfen) {
            this.chengfen = chengfen;
        }

        public String getKezhong() {
            return kezhong;
        }

        public void setKezhong(String kezhong) {
            this.kezhong = kezhong;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public void setGoods_thumb(String goods_thumb) {
            this.goods_thumb = goods_thumb;
        }
    }
}
