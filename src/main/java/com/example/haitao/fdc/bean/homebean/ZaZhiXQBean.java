/*
 * Holds code and msg plus an InfoBean with datenum, magazine_time and a plain list of image
 * strings.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class ZaZhiXQBean {
    private String code;
    private InfoBean info;
    private String msg;

    public String getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    public static class InfoBean {
        private String datenum;
        /**
         * The elements are raw strings, not objects, so each one is used directly; the list itself
         * may be null.
         */
        private List<String> img_info;
        private String magazine_time;

        public String getDatenum() {
            return datenum;
        }

        public List<String> getImg_info() {
            return img_info;
        }

        public String getMagazine_time() {
            return magazine_time;
        }
    }
}
