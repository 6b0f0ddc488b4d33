/*
 * Pairs an InfoBean of order image, wuliu_company and wuliu_number strings with msg, a list of
 * MsgBean entries each holding order_info and order_time. Here msg is a list, not a string.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class OrderrderLogisTicsBean {
    private InfoBean info;
    /**
     * msg is read in stored order; nothing here sorts the entries by order_time.
     */
    private List<MsgBean> msg;

    public InfoBean getInfo() {
        return info;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public static class InfoBean {
        private String order_img;
        private String wuliu_company;
        private String wuliu_number;

        public String getOrder_img() {
            return order_img;
        }

        public String getWuliu_company() {
            return wuliu_company;
        }

        public String getWuliu_number() {
            return wuliu_number;
        }
    }

    public static class MsgBean {
        private String order_info;
        private String order_time;

        public String getOrder_info() {
            return order_info;
        }

        public String getOrder_time() {
            return order_time;
        }
    }
}
