/*
 * Gson target for the collected-shops response read by StoreCollectFragment: a status code, a
 * message and the shops under the same wode_shoucang key the note response uses. Each DataBean
 * holds a shop's id, names and logo, and the types have no logic beyond getters and setters.
 */
package com.example.haitao.fdc.collect.bean;

import java.util.List;

public class StoreCollectBean {

    private String code;
    private String msg;
    /**
     * The JSON key matches NoteCollectBean's list but the element type differs, so a response must
     * be parsed with the bean that matches the request which produced it.
     */
    private List<DataBean> wode_shoucang;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setWode_shoucang(List<DataBean> wode_shoucang) {
        this.wode_shoucang = wode_shoucang;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getWode_shoucang() {
        return wode_shoucang;
    }

    /**
     * One collected shop; every field is a String and stays null when its key is missing.
     */
    public static class DataBean {

        private String vend_id;
        private String vend_name;
        private String vend_shop_name;

        private String vend_logo;

        public void setVend_logo(String vend_logo) {
            this.vend_logo = vend_logo;
        }

        public void setVend_id(String vend_id) {
            this.vend_id = vend_id;
        }

        public void setVend_name(String vend_name) {
            this.vend_name = vend_name;
        }

        public void setVend_shop_name(String vend_shop_name) {
            this.vend_shop_name = vend_shop_name;
        }

        public String getVend_logo() {
            return vend_logo;
        }

        public String getVend_id() {
            return vend_id;
        }

        public String getVend_name() {
            return vend_name;
        }

        public String getVend_shop_name() {
            return vend_shop_name;
        }
    }
}
