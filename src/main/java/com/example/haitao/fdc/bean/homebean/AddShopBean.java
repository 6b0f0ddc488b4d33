/*
 * Gson fills cart_goods with a nested object carrying a single string; the annotation below is
 * needed because no Java field can be named with a bare digit.
 */
package com.example.haitao.fdc.bean.homebean;

import com.google.gson.annotations.SerializedName;

public class AddShopBean {
    private CartGoodsEntity cart_goods;

    public CartGoodsEntity getCart_goods() {
        return cart_goods;
    }

    public static class CartGoodsEntity {
        /**
         * The JSON key is "1".
         */
        @SerializedName("1")
        private String _$1;

        public String get_$1() {
            return _$1;
        }
    }
}
