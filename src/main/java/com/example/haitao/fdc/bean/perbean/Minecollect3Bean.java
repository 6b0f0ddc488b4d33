/*
 * Holds code, msg and wode_shoucang, a list of WodeShoucangEntity rows with code fields, goods
 * strings, a start time and an int is_delete. Callers iterate getWode_shoucang and read each row's
 * getters; the list is null when never filled.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class Minecollect3Bean {
    private String code;
    private String msg;
    private List<WodeShoucangEntity> wode_shoucang;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<WodeShoucangEntity> getWode_shoucang() {
        return wode_shoucang;
    }

    public static class WodeShoucangEntity {
        private String code_number_type;
        private String code_type;
        private String goods_id;
        private String goods_name;
        private String goods_thumb;
        /**
         * group_price is a String; e.g. "18.00" becomes 18.0 only after Double.parseDouble.
         */
        private String group_price;
        /**
         * is_delete is an int, so an absent value reads 0.
         */
        private int is_delete;
        private String start_time;

        public String getCode_number_type() {
            return code_number_type;
        }

        public String getCode_type() {
            return code_type;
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

        public String getGroup_price() {
            return group_price;
        }

        public int getIs_delete() {
            return is_delete;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
