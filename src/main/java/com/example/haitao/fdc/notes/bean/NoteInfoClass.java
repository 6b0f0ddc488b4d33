/*
 * Models a single-note response: an outer msg/state pair wrapping one DataBean, which splits into
 * a vendor part and a note part. Each level is a separate static nested class reached through
 * getters, so reading a note title goes getData().getNote_msg().getNote_title(), and every step
 * may be null until filled. The classes only store values, with no validation or derived data.
 */
package com.example.haitao.fdc.notes.bean;

public class NoteInfoClass {

    private String msg;
    private int state;
    /**
     * A single object here, where HomeNotesInfoClass holds a list, so the two wrappers are not
     * interchangeable when parsing.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Either part may be absent independently; the two beans share no fields and are linked
         * only through this holder.
         */
        private VendMsgBean vend_msg;
        private NoteMsgBean note_msg;

        public VendMsgBean getVend_msg() {
            return vend_msg;
        }

        public void setVend_msg(VendMsgBean vend_msg) {
            this.vend_msg = vend_msg;
        }

        public NoteMsgBean getNote_msg() {
            return note_msg;
        }

        public void setNote_msg(NoteMsgBean note_msg) {
            this.note_msg = note_msg;
        }

        /**
         * Vendor display data. vend_name and vend_shop_name are separate strings, so code needing
         * one cannot assume the other is set.
         */
        public static class VendMsgBean {

            private String vend_logo;
            private String vend_name;
            private String vend_shop_name;
            /**
             * An int with no logic attached; it is distinct from collect1 in NoteMsgBean, and both
             * read 0 when unset.
             */
            private int collect2;

            public String getVend_logo() {
                return vend_logo;
            }

            public void setVend_logo(String vend_logo) {
                this.vend_logo = vend_logo;
            }

            public String getVend_name() {
                return vend_name;
            }

            public void setVend_name(String vend_name) {
                this.vend_name = vend_name;
            }

            public String getVend_shop_name() {
                return vend_shop_name;
            }

            public void setVend_shop_name(String vend_shop_name) {
                this.vend_shop_name = vend_shop_name;
            }

            public int getCollect2() {
                return collect2;
            }

            public void setCollect2(int collect2) {
                this.collect2 = collect2;
            }
        }

        /**
         * Note body data. Compared with HomeNotesInfoClass.DataBean it adds label, content and
         * goods counts, and uses the longer names redNumber and praiseNumber instead of redNum and
         * praiseNum, so values cannot be copied between the two by name.
         */
        public static class NoteMsgBean {

            private int note_id;
            private int vend_id;
            private String note_title;
            private String note_label;
            private String note_content;
            /**
             * Plain ints: a missing key and a real value of 0 look the same after parsing.
             */
            private int collectNumber;
            private int redNumber;
            private int goodsNumber;
            /**
             * Same int representation as is_praise in HomeNotesInfoClass.DataBean, so the two can
             * be compared directly.
             */
            private int is_praise;
            private int collect1;
            private int praiseNumber;
            /**
             * Declared last but its accessors come first; member order has no effect on parsing or
             * access.
             */
            private String note_figure;

            public String getNote_figure() {
                return note_figure;
            }

            public void setNote_figure(String note_figure) {
                this.note_figure = note_figure;
            }

            public int getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(int goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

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

            public String getNote_label() {
                return note_label;
            }

            public void setNote_label(String note_label) {
                this.note_label = note_label;
            }

            public String getNote_content() {
                return note_content;
            }

            public void setNote_content(String note_content) {
                this.note_content = note_content;
            }

            public int getRedNumber() {
                return redNumber;
            }

            public void setRedNumber(int redNumber) {
                this.redNumber = redNumber;
            }

            public int getCollectNumber() {
                return collectNumber;
            }

            public void setCollectNumber(int collectNumber) {
                this.collectNumber = collectNumber;
            }

            public int getPraiseNumber() {
                return praiseNumber;
            }

            public void setPraiseNumber(int praiseNumber) {
                this.praiseNumber = praiseNumber;
            }

            public int getCollect1() {
                return collect1;
            }

            public void setCollect1(int collect1) {
                this.collect1 = collect1;
            }

            public int getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }
        }
    }
}
