/*
 * Gson target for the collected-notes response that NoteCollectFragment reads: a status code, a
 * message and a list of entries, where each nested WodeShoucangBean holds one note's ids, title,
 * shop name and logo, counters and image data. The field names are the JSON keys, because Gson
 * binds by field name by default, so renaming a field silently stops it from being filled unless
 * an annotation keeps the key.
 */
package com.example.haitao.fdc.collect.bean;

import java.util.List;

public class NoteCollectBean {

    /**
     * NoteCollectFragment compares this with the string "10000" to decide success. It is kept as a
     * String, so the comparison is textual.
     */
    private String code;
    /**
     * Shown as a toast by the fragment when code is not the success value.
     */
    private String msg;
    /**
     * Stays null if the key is absent from the response, and the fragment passes this reference
     * straight to its adapter.
     */
    private List<WodeShoucangBean> wode_shoucang;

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

    public List<WodeShoucangBean> getWode_shoucang() {
        return wode_shoucang;
    }

    public void setWode_shoucang(List<WodeShoucangBean> wode_shoucang) {
        this.wode_shoucang = wode_shoucang;
    }

    /**
     * One collected note as the server sends it; the fragment reads note_id from it to open the
     * note detail screen.
     */
    public static class WodeShoucangBean {

        private String note_id;
        private String vend_id;
        private String note_title;
        private String vend_shop_name;
        private String vend_logo;
        /**
         * redNum and praiseNum arrive as strings, so any arithmetic on them needs parsing first.
         */
        private String redNum;
        private String praiseNum;
        /**
         * Gson leaves this field at 0 when the key is missing.
         */
        private int is_praise;
        /**
         * Width and height stay 0 when absent, so any division by either needs a zero check.
         */
        private int width;//图片宽度
        private int height;//图片高度
        private String note_figure;

        public String getNote_figure() {
            return note_figure;
        }

        public void setNote_figure(String note_figure) {
            this.note_figure = note_figure;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getNote_id() {
            return note_id;
        }

        public void setNote_id(String note_id) {
            this.note_id = note_id;
        }

        public String getVend_id() {
            return vend_id;
        }

        public void setVend_id(String vend_id) {
            this.vend_id = vend_id;
        }

        public String getNote_title() {
            return note_title;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public String getVend_shop_name() {
            return vend_shop_name;
        }

        public void setVend_shop_name(String vend_shop_name) {
            this.vend_shop_name = vend_shop_name;
        }

        public String getVend_logo() {
            return vend_logo;
        }

        public void setVend_logo(String vend_logo) {
            this.vend_logo = vend_logo;
        }

        public String getRedNum() {
            return redNum;
        }

        public void setRedNum(String redNum) {
            this.redNum = redNum;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }
    }
}
