/*
 * Nested holder for a group_goods_detail response: title, price, goods_number, an image list,
 * vendor id and name, a property block, and two vend_ objects that declare no fields. Most
 * properties are lists of small beans, each holding one attr_value string, so reading one
 * attribute means walking its list.
 */
package com.example.haitao.fdc.bean;

import java.util.List;

public class ParticularBean {
    private GroupGoodsDetailBean group_goods_detail;

    public GroupGoodsDetailBean getGroup_goods_detail() {
        return group_goods_detail;
    }

    public static class GroupGoodsDetailBean {
        private String goods_number;
        private List<GroupImgBean> group_img;
        /**
         * Price is a string and must be parsed before arithmetic.
         */
        private String group_price;
        private String group_title;
        private PropertyBean property;
        private VendDayangBean vend_dayang;
        private String vend_id;
        private VendJieyueBean vend_jieyue;
        private String vend_name;

        public String getGoods_number() {
            return goods_number;
        }

        /**
         * Null when the field was never set, so check before iterating.
         */
        public List<GroupImgBean> getGroup_img() {
            return group_img;
        }

        public String getGroup_price() {
            return group_price;
        }

        public String getGroup_title() {
            return group_title;
        }

        public PropertyBean getProperty() {
            return property;
        }

        public VendDayangBean getVend_dayang() {
            return vend_dayang;
        }

        public String getVend_id() {
            return vend_id;
        }

        public VendJieyueBean getVend_jieyue() {
            return vend_jieyue;
        }

        public String getVend_name() {
            return vend_name;
        }

        public static class GroupImgBean {
            private String img_url;

            public String getImg_url() {
                return img_url;
            }
        }

        public static class PropertyBean {
            /**
             * fukuan and kezhong are single strings, while the other five properties are lists.
             */
            private String fukuan;
            private List<GongyiBean> gongyi;
            private List<JijieBean> jijie;
            private String kezhong;
            private List<TuanBean> tuan;
            private List<ZhiganBean> zhigan;
            private List<ZhongleiBean> zhonglei;

            public String getFukuan() {
                return fukuan;
            }

            public List<GongyiBean> getGongyi() {
                return gongyi;
            }

            public List<JijieBean> getJijie() {
                return jijie;
            }

            public String getKezhong() {
                return kezhong;
            }

            public List<TuanBean> getTuan() {
                return tuan;
            }

            public List<ZhiganBean> getZhigan() {
                return zhigan;
            }

            public List<ZhongleiBean> getZhonglei() {
                return zhonglei;
            }

            /**
             * GongyiBean, JijieBean, TuanBean and ZhiganBean have the same shape but are distinct
             * types, so a list of one cannot be passed where another is expected.
             */
            public static class GongyiBean {
                private String attr_value;

                public String getAttr_value() {
                    return attr_value;
                }
            }

            public static class JijieBean {
                private String attr_value;

                public String getAttr_value() {
                    return attr_value;
                }
            }

            public static class TuanBean {
                private String attr_value;

                public String getAttr_value() {
                    return attr_value;
                }
            }

            public static class ZhiganBean {
                private String attr_value;

                public String getAttr_value() {
                    return attr_value;
                }
            }

            /**
             * Declares no fields, so no content of a zhonglei entry can be read; only the list's
             * size carries information.
             */
            public static class ZhongleiBean {
            }
        }

        /**
         * Also empty: vend_dayang and vend_jieyue can show only whether they are present, not any
         * content.
         */
        public static class VendDayangBean {
        }

        public static class VendJieyueBean {
        }
    }
}
