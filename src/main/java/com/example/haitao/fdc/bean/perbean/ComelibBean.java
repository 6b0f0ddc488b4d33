/*
 * Holds code, msg and a comeliblist of ComeliblistBean goods rows. Each row's int state is the
 * only field with a setter, so a caller can change it in memory after reading, while the other
 * fields keep the values they were filled with.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class ComelibBean {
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
        private String attr_value;
        private String goods_name;
        private String goods_sn;
        private String goods_thumb;
        private String rec_id;
        /**
         * state reads 0 when unset.
         */
        private int state;

        public String getAttr_value() {
            return attr_value;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sn() {
            return goods_sn;
        }

        public String getGoods_thumb() {
            return goods_thumb;
        }

        public String getRec_id() {
            return rec_id;
        }

        public int getState() {
            return state;
        }

        /**
         * Changes only this object; nothing here sends the new state anywhere.
         */
        public void setState(int state) {
            this.state = state;
        }
    }
}
