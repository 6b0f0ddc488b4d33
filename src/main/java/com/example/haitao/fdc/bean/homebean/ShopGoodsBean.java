/*
 * Describes a vendor shop: vend_shop holds the logo, name and a list of VendGoodsBean rows.
 * Reading a product means calling getVend_shop, then getVend_goods, then each row's getters, with
 * a null check at each level since absent keys leave fields null.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class ShopGoodsBean {
    private VendShopBean vend_shop;

    public VendShopBean getVend_shop() {
        return vend_shop;
    }

    public static class VendShopBean {
        private List<VendGoodsBean> vend_goods;
        private String vend_logo;
        private String vend_name;

        public List<VendGoodsBean> getVend_goods() {
            return vend_goods;
        }

        public String getVend_logo() {
            return vend_logo;
        }

        public String getVend_name() {
            return vend_name;
        }

        public static class VendGoodsBean {
            /**
             * dahuo_price is text, not a number; parse it before use, e.g. "25.80" becomes 25.8.
             */
            private String dahuo_price;
            /**
             * ex_info_str is a plain string; no parsing is done on it here.
             */
            private String ex_info_str;
            private String goods_id;
            private String goods_name;
            private String goods_thumb;

            public String getDahuo_price() {
                return dahuo_price;
            }

            public String getEx_info_str() {
                return ex_info_str;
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
        }
    }
}
