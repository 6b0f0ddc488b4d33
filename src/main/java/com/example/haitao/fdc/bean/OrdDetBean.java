/*
 * Holds one order-detail response as a tree of plain objects, with a numeric code, a message and
 * one nested order record that is split into status, shipping, payment, invoice, goods, order-info
 * and latest-update sections. Every type here only stores values: no method validates, converts,
 * copies or links one field to another. Reading a deep value means walking the getters from the
 * top, for example getOrder_info().getGoods_info().getGoods(). Each level may be null, so every
 * hop of that walk needs a null check.
 */
package com.example.haitao.fdc.bean;

import java.util.List;

/**
 * Top-level response object; nothing here checks code before order_info is read, so callers decide
 * which code values mean the record is usable.
 */
public class OrdDetBean {

    /**
     * Stored as an int and left at 0 when never set, unlike the response beans in the homebean
     * package, which keep code as a String; a check written as code == 0 here must become
     * "0".equals(code) there.
     */
    private int code;
    private String msg;
    /**
     * Stays null until set; a chain such as getOrder_info().getPay_info().getTrue_pay_price()
     * throws NullPointerException at the first level that was never filled.
     */
    private OrderInfoEntityX order_info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public OrderInfoEntityX getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfoEntityX order_info) {
        this.order_info = order_info;
    }

    /**
     * Groups the order's sections; each section field is set on its own, so any mix of them can be
     * null at the same time.
     */
    public static class OrderInfoEntityX {

        private String oagree_id;
        private OrderStatusEntity order_status;
        private ShouhuoEntity shouhuo;
        private PayInfoEntity pay_info;
        private FapiaoEntity fapiao;
        private GoodsInfoEntity goods_info;
        /**
         * The name order_info is used at three depths with three types: OrderInfoEntityX in
         * OrdDetBean, OrderInfoEntity here, and a plain String inside NewestOrderInfoEntity; check
         * the depth before assuming the type.
         */
        private OrderInfoEntity order_info;
        /**
         * Kept as the raw String it was given; any parsing, time-zone handling or comparison is
         * left to the caller.
         */
        private String order_change_time;
        private NewestOrderInfoEntity newest_order_info;

        public String getOagree_id() {
            return oagree_id;
        }

        public void setOagree_id(String oagree_id) {
            this.oagree_id = oagree_id;
        }

        public OrderStatusEntity getOrder_status() {
            return order_status;
        }

        public void setOrder_status(OrderStatusEntity order_status) {
            this.order_status = order_status;
        }

        public ShouhuoEntity getShouhuo() {
            return shouhuo;
        }

        public void setShouhuo(ShouhuoEntity shouhuo) {
            this.shouhuo = shouhuo;
        }

        public PayInfoEntity getPay_info() {
            return pay_info;
        }

        public void setPay_info(PayInfoEntity pay_info) {
            this.pay_info = pay_info;
        }

        public FapiaoEntity getFapiao() {
            return fapiao;
        }

        public void setFapiao(FapiaoEntity fapiao) {
            this.fapiao = fapiao;
        }

        public GoodsInfoEntity getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(GoodsInfoEntity goods_info) {
            this.goods_info = goods_info;
        }

        public OrderInfoEntity getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoEntity order_info) {
            this.order_info = order_info;
        }

        public String getOrder_change_time() {
            return order_change_time;
        }

        public void setOrder_change_time(String order_change_time) {
            this.order_change_time = order_change_time;
        }

        public NewestOrderInfoEntity getNewest_order_info() {
            return newest_order_info;
        }

        public void setNewest_order_info(NewestOrderInfoEntity newest_order_info) {
            this.newest_order_info = newest_order_info;
        }

        /**
         * Two independent status strings; no code ties status1 to status, so a caller that shows
         * one must not assume the other matches.
         */
        public static class OrderStatusEntity {

            private String status;
            private String status1;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus1() {
                return status1;
            }

            public void setStatus1(String status1) {
                this.status1 = status1;
            }
        }

        /**
         * user_address sits beside the split parts (country, province, city, district,
         * user_xxaddress), but no code builds one from the others, so the single field and the
         * parts can differ or be set without each other.
         */
        public static class ShouhuoEntity {

            private String user_name;
            private String user_address;
            private String user_phone;
            private String user_country;
            private String user_province;
            private String user_city;
            private String user_district;
            private String user_xxaddress;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_address() {
                return user_address;
            }

            public void setUser_address(String user_address) {
                this.user_address = user_address;
            }

            public String getUser_phone() {
                return user_phone;
            }

            public void setUser_phone(String user_phone) {
                this.user_phone = user_phone;
            }

            public String getUser_country() {
                return user_country;
            }

            public void setUser_country(String user_country) {
                this.user_country = user_country;
            }

            public String getUser_province() {
                return user_province;
            }

            public void setUser_province(String user_province) {
                this.user_province = user_province;
            }

            public String getUser_city() {
                return user_city;
            }

            public void setUser_city(String user_city) {
                this.user_city = user_city;
            }

            public String getUser_district() {
                return user_district;
            }

            public void setUser_district(String user_district) {
                this.user_district = user_district;
            }

            public String getUser_xxaddress() {
                return user_xxaddress;
            }

            public void setUser_xxaddress(String user_xxaddress) {
                this.user_xxaddress = user_xxaddress;
            }
        }

        /**
         * Every amount here is a String, so arithmetic needs parsing first:
         * Double.parseDouble("12.50") gives 12.5, a non-numeric value throws
         * NumberFormatException, and a field that was never set is null, on which parseDouble
         * throws NullPointerException.
         */
        public static class PayInfoEntity {

            /**
             * Plain String like the other amounts; no code links it to second_pay in
             * GoodsInfoEntity or checks that the two add up to any total.
             */
            private String first_pay;
            private String ture_number;
            private String inspection_cha_price;
            private String yuji_inspection_price;
            private String true_inspection_price;
            private String ins_user_shipping_price;
            private String true_pay_price;
            private String inspection_obj;

            public String getInspection_obj() {
                return inspection_obj;
            }

            public void setInspection_obj(String inspection_obj) {
                this.inspection_obj = inspection_obj;
            }

            public String getFirst_pay() {
                return first_pay;
            }

            public void setFirst_pay(String first_pay) {
                this.first_pay = first_pay;
            }

            public String getTure_number() {
                return ture_number;
            }

            public void setTure_number(String ture_number) {
                this.ture_number = ture_number;
            }

            public String getInspection_cha_price() {
                return inspection_cha_price;
            }

            public void setInspection_cha_price(String inspection_cha_price) {
                this.inspection_cha_price = inspection_cha_price;
            }

            public String getYuji_inspection_price() {
                return yuji_inspection_price;
            }

            public void setYuji_inspection_price(String yuji_inspection_price) {
                this.yuji_inspection_price = yuji_inspection_price;
            }

            public String getTrue_inspection_price() {
                return true_inspection_price;
            }

            public void setTrue_inspection_price(String true_inspection_price) {
                this.true_inspection_price = true_inspection_price;
            }

            public String getIns_user_shipping_price() {
                return ins_user_shipping_price;
            }

            public void setIns_user_shipping_price(String ins_user_shipping_price) {
                this.ins_user_shipping_price = ins_user_shipping_price;
            }

            public String getTrue_pay_price() {
                return true_pay_price;
            }

            public void setTrue_pay_price(String true_pay_price) {
                this.true_pay_price = true_pay_price;
            }
        }

        /**
         * Invoice-related values kept as five unrelated Strings; nothing checks that taxpayer_code
         * or company_name are filled for any particular vat_type.
         */
        public static class FapiaoEntity {

            private String vat_type;
            private String company_name;
            private String vat_content;
            private String taxpayer_code;
            private String vat_title;

            public String getVat_type() {
                return vat_type;
            }

            public void setVat_type(String vat_type) {
                this.vat_type = vat_type;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getVat_content() {
                return vat_content;
            }

            public void setVat_content(String vat_content) {
                this.vat_content = vat_content;
            }

            public String getTaxpayer_code() {
                return taxpayer_code;
            }

            public void setTaxpayer_code(String taxpayer_code) {
                this.taxpayer_code = taxpayer_code;
            }

            public String getVat_title() {
                return vat_title;
            }

            public void setVat_title(String vat_title) {
                this.vat_title = vat_title;
            }
        }

        /**
         * Summary of the goods part of the order plus the goods list itself; the amount fields are
         * Strings and need the same parsing care as those in PayInfoEntity.
         */
        public static class GoodsInfoEntity {

            /**
             * Held apart from the goods list and never synced with it: goods_count can be 3 while
             * goods holds 2 entries, so loops over the items should use goods.size(), after a null
             * check.
             */
            private int goods_count;
            private String order_id;
            private String gorder_id;
            private String total_amount;
            private String order_amount;
            /**
             * A separate field from total_amount with no rule linking them; code must pick one
             * explicitly rather than treat them as the same value.
             */
            private String total_amount1;
            private String second_pay;
            private String rec_type;
            /**
             * The list is stored and returned by reference, with no copy in either direction, so
             * adding or removing items through getGoods() changes this bean; it is null when never
             * set.
             */
            private List<GoodsEntity> goods;

            public int getGoods_count() {
                return goods_count;
            }

            public void setGoods_count(int goods_count) {
                this.goods_count = goods_count;
            }

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getGorder_id() {
                return gorder_id;
            }

            public void setGorder_id(String gorder_id) {
                this.gorder_id = gorder_id;
            }

            public String getTotal_amount() {
                return total_amount;
            }

            public void setTotal_amount(String total_amount) {
                this.total_amount = total_amount;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getTotal_amount1() {
                return total_amount1;
            }

            public void setTotal_amount1(String total_amount1) {
                this.total_amount1 = total_amount1;
            }

            public String getSecond_pay() {
                return second_pay;
            }

            public void setSecond_pay(String second_pay) {
                this.second_pay = second_pay;
            }

            public String getRec_type() {
                return rec_type;
            }

            public void setRec_type(String rec_type) {
                this.rec_type = rec_type;
            }

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsEntity> goods) {
                this.goods = goods;
            }

            /**
             * One line item of the order; quantities come in two types, so mixing them needs care.
             */
            public static class GoodsEntity {

                private String goods_id;
                private String goods_name;
                /**
                 * An int that defaults to 0 when unset, while goods_number and send_number are
                 * Strings; comparing choose_num with them needs Integer.parseInt, which throws on
                 * null or non-numeric text.
                 */
                private int choose_num;
                private String goods_number;
                private String goods_price;
                private String unit_type;
                private String goods_thumb;
                private String send_number;
                private String is_refunds;
                private String guest_pass_figure;
                private String code_id;

                public String getGuest_pass_figure() {
                    return guest_pass_figure;
                }

                public void setGuest_pass_figure(String guest_pass_figure) {
                    this.guest_pass_figure = guest_pass_figure;
                }

                public String getCode_id() {
                    return code_id;
                }

                public void setCode_id(String code_id) {
                    this.code_id = code_id;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public int getChoose_num() {
                    return choose_num;
                }

                public void setChoose_num(int choose_num) {
                    this.choose_num = choose_num;
                }

                public String getGoods_number() {
                    return goods_number;
                }

                public void setGoods_number(String goods_number) {
                    this.goods_number = goods_number;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getUnit_type() {
                    return unit_type;
                }

                public void setUnit_type(String unit_type) {
                    this.unit_type = unit_type;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public void setGoods_thumb(String goods_thumb) {
                    this.goods_thumb = goods_thumb;
                }

                public String getSend_number() {
                    return send_number;
                }

                public void setSend_number(String send_number) {
                    this.send_number = send_number;
                }

                public String getIs_refunds() {
                    return is_refunds;
                }

                public void setIs_refunds(String is_refunds) {
                    this.is_refunds = is_refunds;
                }
            }
        }

        /**
         * Times and the fee are raw Strings with no parsing; logistics_fee needs the same numeric
         * parsing as the amounts in PayInfoEntity.
         */
        public static class OrderInfoEntity {

            private String shipping_name;
            private String invoice_no;
            private String order_sn;
            private String add_time;
            private String send_time;
            private String logistics_fee;

            public String getShipping_name() {
                return shipping_name;
            }

            public void setShipping_name(String shipping_name) {
                this.shipping_name = shipping_name;
            }

            public String getInvoice_no() {
                return invoice_no;
            }

            public void setInvoice_no(String invoice_no) {
                this.invoice_no = invoice_no;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getSend_time() {
                return send_time;
            }

            public void setSend_time(String send_time) {
                this.send_time = send_time;
            }

            public String getLogistics_fee() {
                return logistics_fee;
            }

            public void setLogistics_fee(String logistics_fee) {
                this.logistics_fee = logistics_fee;
            }
        }

        /**
         * Here order_info is a plain String, not a nested object as at the two outer levels of
         * order_info.
         */
        public static class NewestOrderInfoEntity {

            private String order_info;
            private String order_time;

            public String getOrder_info() {
                return order_info;
            }

            public void setOrder_info(String order_info) {
                this.order_info = order_info;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }
        }
    }
}
