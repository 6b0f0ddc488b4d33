/*
 * Holds code, msg and a comeliblist of rows with serial, time, image, name, number and state
 * strings. Unlike ComelibBean, state here is a read-only String, so a missing value is null, not
 * 0.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class ComelibBean2 {
    private String code;
    private List<ComeliblistBean> comeliblist;
    private String msg;

    public String getCode() {
        return code;
    }

    public List<ComeliblistBean> getComeliblist() {
        return comeliblist;
    }

    public String getMsg() {
        return msg;
    }

    public static class ComeliblistBean {
        private String comelib_sn;
        private String cometime;
        private String goods_img;
        private String goods_name;
        /**
         * goods_number is text; e.g. "3" must be parsed with Integer.parseInt before counting.
         */
        private String goods_number;
        private String state;

        public String getComelib_sn() {
            return comelib_sn;
        }

        public String getCometime() {
            return cometime;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public String getState() {
            return state;
        }
    }
}
