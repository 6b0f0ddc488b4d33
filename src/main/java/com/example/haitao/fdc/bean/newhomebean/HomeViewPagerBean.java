/*
 * Holds picture_list, whose PictureListEntity entries each carry a picture string, a status int,
 * url and url_type, plus an optional GoodsInfoEntity with goods_id and rec_type. A caller reads
 * the list, then per entry the url fields or getGoods_info.
 */
package com.example.haitao.fdc.bean.newhomebean;

import java.util.List;

public class HomeViewPagerBean {
    private List<PictureListEntity> picture_list;

    public List<PictureListEntity> getPicture_list() {
        return picture_list;
    }

    public static class PictureListEntity {
        private String app_picture;
        /**
         * goods_info stays null when an entry carries no such object, so check it before reading
         * goods_id.
         */
        private GoodsInfoEntity goods_info;
        private String msg;
        /**
         * status is an int that reads 0 when missing.
         */
        private int status;
        private String url;
        private String url_type;

        public String getApp_picture() {
            return app_picture;
        }

        public GoodsInfoEntity getGoods_info() {
            return goods_info;
        }

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_type() {
            return url_type;
        }

        public static class GoodsInfoEntity {
            private String goods_id;
            private String rec_type;

            public String getGoods_id() {
                return goods_id;
            }

            public String getRec_type() {
                return rec_type;
            }
        }
    }
}
