/*
 * Wraps code and msg strings around a single InfoBean, which carries code fields, an end time, an
 * int shoucang and a list of ImgInfoBean id and image pairs. Access runs through getInfo, then
 * getImg_info, then each pair, and any level can be null.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class ZaZhiNewBean {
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
        private String code_id;
        private String code_name;
        private String code_number_type;
        private String code_price;
        private String code_type;
        private String end_time;
        /**
         * img_info is null when absent; an empty list and a missing one need different handling.
         */
        private List<ImgInfoBean> img_info;
        /**
         * Being an int, shoucang reads 0 when unset, never null.
         */
        private int shoucang;

        public String getCode_id() {
            return code_id;
        }

        public String getCode_name() {
            return code_name;
        }

        public String getCode_number_type() {
            return code_number_type;
        }

        public String getCode_price() {
            return code_price;
        }

        public String getCode_type() {
            return code_type;
        }

        public String getEnd_time() {
            return end_time;
        }

        public List<ImgInfoBean> getImg_info() {
            return img_info;
        }

        public int getShoucang() {
            return shoucang;
        }

        public static class ImgInfoBean {
            private String id;
            private String img;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
