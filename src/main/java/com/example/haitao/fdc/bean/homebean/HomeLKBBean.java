/*
 * Holds one response with a String code, a message and a list of lists of entries whose fields are
 * all kept as Strings. No method reshapes or validates the nesting.
 */
package com.example.haitao.fdc.bean.homebean;

import java.util.List;

public class HomeLKBBean {
    private String code;
    private String msg;
    /**
     * Two levels of lists: reaching one entry takes getLiaoka().get(i).get(j), and the outer list,
     * any inner list or any element may be null; both levels are returned by reference, so edits
     * through the getter change this bean.
     */
    private List<List<LiaokaEntity>> liaoka;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<List<LiaokaEntity>> getLiaoka() {
        return liaoka;
    }

    public void setLiaoka(List<List<LiaokaEntity>> liaoka) {
        this.liaoka = liaoka;
    }

    /**
     * Every field is a String, including code_price and start_time, so numeric or time handling
     * needs parsing by the caller, which throws on null or malformed text.
     */
    public static class LiaokaEntity {

        private String code_img;
        private String code_id;
        private String start_time;
        private String code_name;
        private String code_number_type;
        private String code_type;
        private String code_price;
        private String code_status;

        public String getCode_img() {
            return code_img;
        }

        public void setCode_img(String code_img) {
            this.code_img = code_img;
        }

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getCode_name() {
            return code_name;
        }

        public void setCode_name(String code_name) {
            this.code_name = code_name;
        }

        public String getCode_number_type() {
            return code_number_type;
        }

        public void setCode_number_type(String code_number_type) {
            this.code_number_type = code_number_type;
        }

        public String getCode_type() {
            return code_type;
        }

        public void setCode_type(String code_type) {
            this.code_type = code_type;
        }

        public String getCode_price() {
            return code_price;
        }

        public void setCode_price(String code_price) {
            this.code_price = code_price;
        }

        public String getCode_status() {
            return code_status;
        }

        public void setCode_status(String code_status) {
            this.code_status = code_status;
        }
    }
}
