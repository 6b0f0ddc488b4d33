/*
 * Models one fabric_info object made of scalar code fields, an int shoucang, a start time string
 * and a list of XiangqingEntity rows, each a flat set of goods and group strings. Data is read
 * top-down: a caller takes getFabric_info, then its getters, then iterates getXiangqing. No setter
 * exists, so nothing is set after construction except reflectively, and every level may be null
 * when a key is absent.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class LKBDetailBean {
    private FabricInfoEntity fabric_info;

    public FabricInfoEntity getFabric_info() {
        return fabric_info;
    }

    public static class FabricInfoEntity {
        private String code_img;
        private String code_name;
        private String code_number_type;
        private String code_price;
        private String code_type;
        private String goods_id;
        /**
         * An int, so an absent value reads as 0 rather than null, unlike the String fields beside
         * it.
         */
        private int shoucang;
        private String start_time;
        private List<XiangqingEntity> xiangqing;

        public String getCode_img() {
            return code_img;
        }

        public String getCode_name() {
            return code_name;
        }

        public String getCode_number_type() {
            return code_number_type;
        }

        /**
         * code_price is a String; parse it before comparing or summing, e.g. "3.00" parses to 3.0.
         */
        public String getCode_price() {
            return code_price;
        }

        public String getCode_type() {
            return code_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public int getShoucang() {
            return shoucang;
        }

        public String getStart_time() {
            return start_time;
        }

        public List<XiangqingEntity> getXiangqing() {
            return xiangqing;
        }

        public static class XiangqingEntity {
            private String goods_name;
            private String goods_thumb;
            private String group_title;
            private String group_type;
            /**
             * shop_price is text as well and is held apart from code_price; nothing here relates
             * the two.
             */
            private String shop_price;
            private String state_type;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public String getGroup_title() {
                return group_title;
            }

            public String getGroup_type() {
                return group_type;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getState_type() {
                return state_type;
            }
        }
    }
}
