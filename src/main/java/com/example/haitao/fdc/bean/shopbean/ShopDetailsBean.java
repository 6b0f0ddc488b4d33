/*
 * Exposes one goods_detail entity, whose seven string fields each have a getter of the same name.
 * No member of either class assigns a value, so every field stays null until something outside the
 * class fills it.
 */
package com.example.haitao.fdc.bean.shopbean;

public class ShopDetailsBean {
    private GoodsDetailEntity goods_detail;

    public GoodsDetailEntity getGoods_detail() {
        return goods_detail;
    }

    /**
     * Every value is stored as text, including the price and the choose_num count, so a caller
     * must parse them before doing arithmetic. Each getter returns its field unchanged, which is
     * null when unset.
     */
    public static class GoodsDetailEntity {
        private String chengfen;
        private String choose_goods_img;
        private String choose_num;
        private String fukuan;
        private String goods_name;
        private String goods_price;
        private String kezhong;

        public String getChengfen() {
            return chengfen;
        }

        public String getChoose_goods_img() {
            return choose_goods_img;
        }

        public String getChoose_num() {
            return choose_num;
        }

        public String getFukuan() {
            return fukuan;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getKezhong() {
            return kezhong;
        }
    }
}
