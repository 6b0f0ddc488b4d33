/*
 * Data holder shaped like the JSON reply quoted in its comments: a code string, a msg string and a
 * list of orders, each order holding its own list of goods. Every getter and setter just reads or
 * writes one field, with no checks or copying. Field names match the JSON keys exactly, so
 * renaming one breaks that match. Keys that are null in the sample are typed Object, while numbers
 * such as "90.00" are kept as strings, so callers must parse them.
 */
package com.example.haitao.fdc.bean;

import java.util.ArrayList;
import java.util.List;

public class MineIndentBean {


    /**
     * code : 1
     * msg : 管家信息
     * orders_list : [{"order_id":null,"vend_id":null,"oagree_id":"1","user_id":"3","rec_type":null,"pay_status":"1","total_count":"2","total_amount":"90.00","goods":[{"goods_id":null,"goods_name":null,"shop_price":null,"goods_number":null,"goods_amount":null,"choose_num":null}]},{"order_id":null,"vend_id":null,"oagree_id":"1,2","user_id":"5","rec_type":null,"pay_status":"1","total_count":"0","total_amount":"0.00","goods":[]}]
     */

    private String code;
    private String msg;
    /**
     * Null until set; the sample's second order has total_count "0" and an empty goods list, so an
     * order's goods may be empty rather than null.
     */
    private List<OrdersListEntity> orders_list;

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

    /**
     * Returns the stored list itself, so a caller's changes to it show in this bean.
     */
    public List<OrdersListEntity> getOrders_list() {
        return orders_list;
    }

    public void setOrders_list(List<OrdersListEntity> orders_list) {
        this.orders_list = orders_list;
    }

    /**
     * Static nested class, so an order can be built without an enclosing MineIndentBean.
     */
    public static class OrdersListEntity {
        /**
         * order_id : null
         * vend_id : null
         * oagree_id : 1
         * user_id : 3
         * rec_type : null
         * pay_status : 1
         * total_count : 2
         * total_amount : 90.00
         * goods : [{"goods_id":null,"goods_name":null,"shop_price":null,"goods_number":null,"goods_amount":null,"choose_num":null}]
         */

        private Object order_id;
        /**
         * order_id, vend_id and rec_type are Object because the sample only shows null for them;
         * callers must check the runtime type before use.
         */
        private Object vend_id;
        /**
         * A string, not a number: the sample holds both "1" and the comma-separated "1,2".
         */
        private String oagree_id;
        private String user_id;
        private Object rec_type;
        /**
         * Status kept as text, "1" in both sample orders; compare as a string or parse first.
         */
        private String pay_status;
        /**
         * Count as text, e.g. "2" for the first sample order.
         */
        private String total_count;
        /**
         * Decimal amount as text, e.g. "90.00"; parse it before any arithmetic.
         */
        private String total_amount;
        /**
         * Declared as ArrayList rather than List, so setGoods accepts only an ArrayList.
         */
        private ArrayList<GoodsEntity> goods;

        public Object getOrder_id() {
            return order_id;
        }

        public void setOrder_id(Object order_id) {
            this.order_id = order_id;
        }

        public Object getVend_id() {
            return vend_id;
        }

        public void setVend_id(Object vend_id) {
            this.vend_id = vend_id;
        }

        public String getOagree_id() {
            return oagree_id;
        }

        public void setOagree_id(String oagree_id) {
            this.oagree_id = oagree_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public Object getRec_type() {
            return rec_type;
        }

        public void setRec_type(Object rec_type) {
            this.rec_type = rec_type;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getTotal_count() {
            return total_count;
        }

        public void setTotal_count(String total_count) {
            this.total_count = total_count;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public ArrayList<GoodsEntity> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<GoodsEntity> goods) {
            this.goods = goods;
        }

        /**
         * One item of an order; every field except goods_thumb is null in the sample, hence typed
         * Object.
         */
        public static class GoodsEntity {
            /**
             * goods_id : null
             * goods_name : null
             * shop_price : null
             * goods_number : null
             * goods_amount : null
             * choose_num : null
             */

            private Object goods_id;
            /**
             * The only String field here, and absent from the sample reply above.
             */
            private String goods_thumb;
            private Object goods_name;
            private Object shop_price;
            private Object goods_number;
            private Object goods_amount;
            private Object choose_num;

            /**
             * Returns whatever object was stored, so numeric use needs a cast or parse first.
             */
            public Object getChoose_num() {
                return choose_num;
            }

            public void setChoose_num(Object choose_num) {
                this.choose_num = choose_num;
            }

            public Object getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(Object goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public Object getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(Object goods_name) {
                this.goods_name = goods_name;
            }

            public Object getShop_price() {
                return shop_price;
            }

            public void setShop_price(Object shop_price) {
                this.shop_price = shop_price;
            }

            public Object getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(Object goods_number) {
                this.goods_number = goods_number;
            }

            public Object getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(Object goods_amount) {
                this.goods_amount = goods_amount;
            }
        }
    }
}
