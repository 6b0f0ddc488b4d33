/*
 * Same shape as NotesListClass under data.note, plus width and height strings, with statistical
 * stored as an int that also has a setter. Because statistical is an int, its JSON value must be a
 * number or a numeric string; any other text makes the whole parse fail.
 */
package com.example.haitao.fdc.notes.bean;

import java.util.List;

public class ShopNotesListClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NoteBean> note;

        public List<NoteBean> getNote() {
            return note;
        }

        public static class NoteBean {
            /**
             * width and height arrive as strings, so using them as sizes needs a numeric parse
             * first.
             */
            private String height;
            private int is_praise;
            private String note_figure;
            private String note_id;
            private String note_title;
            private int praise;
            /**
             * A missing statistical parses as 0, and setStatistical lets a local change replace it
             * without reparsing.
             */
            private int statistical;
            private String width;

            public String getHeight() {
                return height;
            }

            public int getIs_praise() {
                return is_praise;
            }

            public void setIs_praise(int is_praise) {
                this.is_praise = is_praise;
            }

            public String getNote_figure() {
                return note_figure;
            }

            public String getNote_id() {
                return note_id;
            }

            public String getNote_title() {
                return note_title;
            }

            public int getPraise() {
                return praise;
            }

            public void setPraise(int praise) {
                this.praise = praise;
            }

            public int getStatistical() {
                return statistical;
            }

            public void setStatistical(int statistical) {
                this.statistical = statistical;
            }

            public String getWidth() {
                return width;
            }
        }
    }
}
