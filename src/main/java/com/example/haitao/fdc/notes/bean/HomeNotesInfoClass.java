/*
 * Holds a response carrying a message string, an integer state and a list of note entries. Each
 * DataBean keeps one note's ids, title, image-related strings, width and height integers and
 * several counters, with plain getters and setters and no logic. Values arrive only through the
 * setters or through a reflection-based mapper such as Gson filling the private fields.
 */
package com.example.haitao.fdc.notes.bean;

import java.util.List;

public class HomeNotesInfoClass {

    private String msg;
    private int state;
    /**
     * Stays null until set, so callers reading getData must handle a missing list; an empty list
     * and a null list are different states here.
     */
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One entry of the data list. Field names keep their underscores and mixed case because a
     * name-based mapper such as Gson matches JSON keys to these names exactly; renaming a field
     * silently leaves it at its default.
     */
    public static class DataBean {

        private int note_id;
        private int vend_id;
        private String note_title;
        private String note_figure;
        private String note_addtime;
        private int width;
        private int height;
        private int redNum;
        /**
         * Held as an int, not a boolean; when unset it reads 0 like the other counters.
         */
        private int is_praise;
        private int praiseNum;
        private String vend_shop_name;
        private String vend_logo;
        /**
         * A String, unlike the int vend_id, so it stays null rather than 0 when absent.
         */
        private String storeid;

        public int getNote_id() {
            return note_id;
        }

        public void setNote_id(int note_id) {
            this.note_id = note_id;
        }

        public int getVend_id() {
            return vend_id;
        }

        public void setVend_id(int vend_id) {
            this.vend_id = vend_id;
        }

        public String getNote_title() {
            return note_title;
        }

        public void setNote_title(String note_title) {
            this.note_title = note_title;
        }

        public String getNote_figure() {
            return note_figure;
        }

        public void setNote_figure(String note_figure) {
            this.note_figure = note_figure;
        }

        public String getNote_addtime() {
            return note_addtime;
        }

        public void setNote_addtime(String note_addtime) {
            this.note_addtime = note_addtime;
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

        public int getRedNum() {
            return redNum;
        }

        public void setRedNum(int redNum) {
            this.redNum = redNum;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(int praiseNum) {
            this.praiseNum = praiseNum;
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

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }
    }
}
