/*
 * Holds a response made of a status code, a message and a list of agreement records, and each
 * record carries its own list of goods lines. The three classes hold data and nothing else: every
 * setter stores the reference it is given and every getter returns it unchanged, so nothing is
 * validated, copied or derived. Data goes in through the setters or the public list fields and
 * comes out through the getters. No call order is needed beyond setting a value before reading it.
 * Every value is a String except two Object fields and the two lists, so numbers, times and flags
 * keep whatever text was stored.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class AwiatBean {

    /**
     * Both status fields are null until a setter runs. Because code is text, comparing it needs a
     * string comparison such as "1".equals(getCode()). Written that way, the check is also false
     * rather than a NullPointerException when the code was never set.
     */
    private String code;
    private String msg;
    /**
     * This field is public and also has a getter and setter, so code can read or replace the list
     * directly as well as through them, and both routes share the same field. It stays null until
     * something assigns it, so iterating it without a null check throws NullPointerException.
     */
    public List<AgreementBean> agreement;



    public String getCode() {
        return code;
    }

    /**
     * Stores null or any text exactly as given, with no check against expected values.
     */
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
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List <AgreementBean> getAgreement() {
        return agreement;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here. Passing null clears the field.
     */
    public void setAgreement(List<AgreementBean> agreement) {
        this.agreement = agreement;
    }

    /**
     * As a static nested class it can be created on its own with new AwiatBean.AgreementBean(),
     * without an enclosing AwiatBean, and it holds no reference back to one.
     */
    public static class AgreementBean {

        /**
         * The identifier fields below are all text and are not linked to other objects. For
         * example, vend_id is only a string and does not fill the vend_* fields that follow.
         */
        private String oagree_id;
        private String order_id;
        private String ins_id;
        private String dete_id;
        private String lgs_id;
        private String vat_id;
        private String store_id;
        private String insu_id;
        /**
         * Flags such as is_need_insu, is_need_dete, buyer_ok and vendor_ok are stored as text
         * rather than boolean, so there is no default. An unset flag reads as null, not false.
         */
        private String is_need_insu;
        private String user_id;
        private String vend_id;
        private String ins_pay_obj;
        /**
         * ins_pay_money, before_logs_money, after_logs_money, vend_money and vend_sales_money are
         * all Strings, so no sum is formed here. Adding two of them directly concatenates, so "5"
         * + "3" gives "53". They must be parsed first, for instance with new BigDecimal("5"),
         * which throws NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String ins_pay_money;
        private String is_need_dete;
        private String ins_pay_time;
        private String dete_pay_obj;
        private String detes_id;
        private String detep_strs;
        /**
         * Each before_/after_ pair is stored independently. Nothing here requires both halves to
         * be set or relates a money field to its matching obj field.
         */
        private String before_logs_obj;
        private String after_logs_obj;
        private String before_logs_money;
        private String after_logs_money;
        /**
         * The recipient fields from consignee to tel are independent strings. Nothing joins
         * country, province, city, district and receipt_address into one address.
         */
        private String consignee;
        private String country;
        private String province;
        private String city;
        private String district;
        private String receipt_address;
        /**
         * tel is a String, so a leading + or 0 stays exactly as stored.
         */
        private String tel;
        /**
         * delivery_days is text, so a count such as "7" has to be parsed before use, and
         * Integer.parseInt("7") gives 7. Integer.parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        private String delivery_days;
        /**
         * The *_time fields, including ins_pay_time above, are plain text and are never parsed
         * here. Their format is whatever was stored, and no order between the create, modified and
         * confirm times is enforced.
         */
        private String agree_create_time;
        private String agree_modified_time;
        private String agree_confirmok_time;
        /**
         * ins_strs and detep_strs are each held as one String, and no method here splits or parses
         * them.
         */
        private String ins_strs;
        /**
         * goods_info is a single String and is separate from the goods_infos list further down, so
         * setting one leaves the other unchanged.
         */
        private String goods_info;
        private String send_obj;
        private String buyer_ok;
        private String vendor_ok;
        private String additional;
        /**
         * agree_status, vend_status and check_agreement are free text, and nothing here limits
         * them to a fixed set of values.
         */
        private String agree_status;
        /**
         * The vend_* fields repeat vendor data inside each agreement record. Two records with the
         * same vend_id each hold their own copies, so changing one does not affect the other.
         */
        private String vend_name;
        private String vend_type;
        private String vend_shop_name;
        private String vend_business_scope;
        private String vend_licenser;
        /**
         * The *_pic fields are text like the rest, and no image is loaded or checked here.
         */
        private String vend_licenser_pic;
        private String vend_license;
        private String vend_license_pic;
        private String vend_tax_registration;
        private String vend_tax_pic;
        private String vend_organization_code;
        private String vend_organization_pic;
        private String vend_username;
        /**
         * vend_id_number, vend_bank_number and the other number-like vendor fields are Strings, so
         * leading zeros are kept exactly as stored, which an int or long field would drop.
         */
        private String vend_id_number;
        private String vend_tel;
        private String vend_address;
        private String vend_desc;
        private String vend_bank;
        private String vend_bank_number;
        private String vend_trademark_reg_certificate;
        private String vend_trademark_pic;
        private String vend_trademark_license;
        private String vend_trademarks_pic;
        private String vend_time;
        private String vend_status;
        private String vend_free_testing_standard;
        private String vend_money;
        /**
         * vend_banner and vend_logo are typed Object, so the getter returns whatever was set, of
         * any runtime type. A caller must check with instanceof before casting, because a wrong
         * cast throws ClassCastException.
         */
        private Object vend_banner;
        private Object vend_logo;
        private String vend_sales_money;
        private String add_time;
        private String modified_time;
        private String check_agreement;
        /**
         * Public like the outer agreement list and null until assigned. Each entry is a
         * GoodsInfosBean, and the list is shared by reference with whoever set it.
         */
        public List<GoodsInfosBean> goods_infos;

        public String getOagree_id() {
            return oagree_id;
        }

        public void setOagree_id(String oagree_id) {
            this.oagree_id = oagree_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getIns_id() {
            return ins_id;
        }

        public void setIns_id(String ins_id) {
            this.ins_id = ins_id;
        }

        public String getDete_id() {
            return dete_id;
        }

        public void setDete_id(String dete_id) {
            this.dete_id = dete_id;
        }

        public String getLgs_id() {
            return lgs_id;
        }

        public void setLgs_id(String lgs_id) {
            this.lgs_id = lgs_id;
        }

        public String getVat_id() {
            return vat_id;
        }

        public void setVat_id(String vat_id) {
            this.vat_id = vat_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getInsu_id() {
            return insu_id;
        }

        public void setInsu_id(String insu_id) {
            this.insu_id = insu_id;
        }

        public String getIs_need_insu() {
            return is_need_insu;
        }

        public void setIs_need_insu(String is_need_insu) {
            this.is_need_insu = is_need_insu;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getVend_id() {
            return vend_id;
        }

        public void setVend_id(String vend_id) {
            this.vend_id = vend_id;
        }

        public String getIns_pay_obj() {
            return ins_pay_obj;
        }

        public void setIns_pay_obj(String ins_pay_obj) {
            this.ins_pay_obj = ins_pay_obj;
        }

        public String getIns_pay_money() {
            return ins_pay_money;
        }

        public void setIns_pay_money(String ins_pay_money) {
            this.ins_pay_money = ins_pay_money;
        }

        public String getIs_need_dete() {
            return is_need_dete;
        }

        public void setIs_need_dete(String is_need_dete) {
            this.is_need_dete = is_need_dete;
        }

        public String getIns_pay_time() {
            return ins_pay_time;
        }

        public void setIns_pay_time(String ins_pay_time) {
            this.ins_pay_time = ins_pay_time;
        }

        public String getDete_pay_obj() {
            return dete_pay_obj;
        }

        public void setDete_pay_obj(String dete_pay_obj) {
            this.dete_pay_obj = dete_pay_obj;
        }

        public String getDetes_id() {
            return detes_id;
        }

        public void setDetes_id(String detes_id) {
            this.detes_id = detes_id;
        }

        public String getDetep_strs() {
            return detep_strs;
        }

        public void setDetep_strs(String detep_strs) {
            this.detep_strs = detep_strs;
        }

        public String getBefore_logs_obj() {
            return before_logs_obj;
        }

        public void setBefore_logs_obj(String before_logs_obj) {
            this.before_logs_obj = before_logs_obj;
        }

        public String getAfter_logs_obj() {
            return after_logs_obj;
        }

        public void setAfter_logs_obj(String after_logs_obj) {
            this.after_logs_obj = after_logs_obj;
        }

        public String getBefore_logs_money() {
            return before_logs_money;
        }

        public void setBefore_logs_money(String before_logs_money) {
            this.before_logs_money = before_logs_money;
        }

        public String getAfter_logs_money() {
            return after_logs_money;
        }

        public void setAfter_logs_money(String after_logs_money) {
            this.after_logs_money = after_logs_money;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getReceipt_address() {
            return receipt_address;
        }

        public void setReceipt_address(String receipt_address) {
            this.receipt_address = receipt_address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getDelivery_days() {
            return delivery_days;
        }

        public void setDelivery_days(String delivery_days) {
            this.delivery_days = delivery_days;
        }

        public String getAgree_create_time() {
            return agree_create_time;
        }

        public void setAgree_create_time(String agree_create_time) {
            this.agree_create_time = agree_create_time;
        }

        public String getAgree_modified_time() {
            return agree_modified_time;
        }

        public void setAgree_modified_time(String agree_modified_time) {
            this.agree_modified_time = agree_modified_time;
        }

        public String getAgree_confirmok_time() {
            return agree_confirmok_time;
        }

        public void setAgree_confirmok_time(String agree_confirmok_time) {
            this.agree_confirmok_time = agree_confirmok_time;
        }

        public String getIns_strs() {
            return ins_strs;
        }

        public void setIns_strs(String ins_strs) {
            this.ins_strs = ins_strs;
        }

        public String getGoods_info() {
            return goods_info;
        }

        public void setGoods_info(String goods_info) {
            this.goods_info = goods_info;
        }

        public String getSend_obj() {
            return send_obj;
        }

        public void setSend_obj(String send_obj) {
            this.send_obj = send_obj;
        }

        public String getBuyer_ok() {
            return buyer_ok;
        }

        public void setBuyer_ok(String buyer_ok) {
            this.buyer_ok = buyer_ok;
        }

        public String getVendor_ok() {
            return vendor_ok;
        }

        public void setVendor_ok(String vendor_ok) {
            this.vendor_ok = vendor_ok;
        }

        public String getAdditional() {
            return additional;
        }

        public void setAdditional(String additional) {
            this.additional = additional;
        }

        public String getAgree_status() {
            return agree_status;
        }

        public void setAgree_status(String agree_status) {
            this.agree_status = agree_status;
        }

        public String getVend_name() {
            return vend_name;
        }

        public void setVend_name(String vend_name) {
            this.vend_name = vend_name;
        }

        public String getVend_type() {
            return vend_type;
        }

        public void setVend_type(String vend_type) {
            this.vend_type = vend_type;
        }

        public String getVend_shop_name() {
            return vend_shop_name;
        }

        public void setVend_shop_name(String vend_shop_name) {
            this.vend_shop_name = vend_shop_name;
        }

        public String getVend_business_scope() {
            return vend_business_scope;
        }

        public void setVend_business_scope(String vend_business_scope) {
            this.vend_business_scope = vend_business_scope;
        }

        public String getVend_licenser() {
            return vend_licenser;
        }

        public void setVend_licenser(String vend_licenser) {
            this.vend_licenser = vend_licenser;
        }

        public String getVend_licenser_pic() {
            return vend_licenser_pic;
        }

        public void setVend_licenser_pic(String vend_licenser_pic) {
            this.vend_licenser_pic = vend_licenser_pic;
        }

        public String getVend_license() {
            return vend_license;
        }

        public void setVend_license(String vend_license) {
            this.vend_license = vend_license;
        }

        public String getVend_license_pic() {
            return vend_license_pic;
        }

        public void setVend_license_pic(String vend_license_pic) {
            this.vend_license_pic = vend_license_pic;
        }

        public String getVend_tax_registration() {
            return vend_tax_registration;
        }

        public void setVend_tax_registration(String vend_tax_registration) {
            this.vend_tax_registration = vend_tax_registration;
        }

        public String getVend_tax_pic() {
            return vend_tax_pic;
        }

        public void setVend_tax_pic(String vend_tax_pic) {
            this.vend_tax_pic = vend_tax_pic;
        }

        public String getVend_organization_code() {
            return vend_organization_code;
        }

        public void setVend_organization_code(String vend_organization_code) {
            this.vend_organization_code = vend_organization_code;
        }

        public String getVend_organization_pic() {
            return vend_organization_pic;
        }

        public void setVend_organization_pic(String vend_organization_pic) {
            this.vend_organization_pic = vend_organization_pic;
        }

        public String getVend_username() {
            return vend_username;
        }

        public void setVend_username(String vend_username) {
            this.vend_username = vend_username;
        }

        public String getVend_id_number() {
            return vend_id_number;
        }

        public void setVend_id_number(String vend_id_number) {
            this.vend_id_number = vend_id_number;
        }

        public String getVend_tel() {
            return vend_tel;
        }

        public void setVend_tel(String vend_tel) {
            this.vend_tel = vend_tel;
        }

        public String getVend_address() {
            return vend_address;
        }

        public void setVend_address(String vend_address) {
            this.vend_address = vend_address;
        }

        public String getVend_desc() {
            return vend_desc;
        }

        public void setVend_desc(String vend_desc) {
            this.vend_desc = vend_desc;
        }

        public String getVend_bank() {
            return vend_bank;
        }

        public void setVend_bank(String vend_bank) {
            this.vend_bank = vend_bank;
        }

        public String getVend_bank_number() {
            return vend_bank_number;
        }

        public void setVend_bank_number(String vend_bank_number) {
            this.vend_bank_number = vend_bank_number;
        }

        public String getVend_trademark_reg_certificate() {
            return vend_trademark_reg_certificate;
        }

        public void setVend_trademark_reg_certificate(String vend_trademark_reg_certificate) {
            this.vend_trademark_reg_certificate = vend_trademark_reg_certificate;
        }

        public String getVend_trademark_pic() {
            return vend_trademark_pic;
        }

        public void setVend_trademark_pic(String vend_trademark_pic) {
            this.vend_trademark_pic = vend_trademark_pic;
        }

        public String getVend_trademark_license() {
            return vend_trademark_license;
        }

        public void setVend_trademark_license(String vend_trademark_license) {
            this.vend_trademark_license = vend_trademark_license;
        }

        public String getVend_trademarks_pic() {
            return vend_trademarks_pic;
        }

        public void setVend_trademarks_pic(String vend_trademarks_pic) {
            this.vend_trademarks_pic = vend_trademarks_pic;
        }

        public String getVend_time() {
            return vend_time;
        }

        public void setVend_time(String vend_time) {
            this.vend_time = vend_time;
        }

        public String getVend_status() {
            return vend_status;
        }

        public void setVend_status(String vend_status) {
            this.vend_status = vend_status;
        }

        public String getVend_free_testing_standard() {
            return vend_free_testing_standard;
        }

        public void setVend_free_testing_standard(String vend_free_testing_standard) {
            this.vend_free_testing_standard = vend_free_testing_standard;
        }

        public String getVend_money() {
            return vend_money;
        }

        public void setVend_money(String vend_money) {
            this.vend_money = vend_money;
        }

        /**
         * Returns the stored object without any cast or conversion.
         */
        public Object getVend_banner() {
            return vend_banner;
        }

        public void setVend_banner(Object vend_banner) {
            this.vend_banner = vend_banner;
        }

        public Object getVend_logo() {
            return vend_logo;
        }

        /**
         * Accepts any object, or null, and keeps the reference as given.
         */
        public void setVend_logo(Object vend_logo) {
            this.vend_logo = vend_logo;
        }

        public String getVend_sales_money() {
            return vend_sales_money;
        }

        public void setVend_sales_money(String vend_sales_money) {
            this.vend_sales_money = vend_sales_money;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getModified_time() {
            return modified_time;
        }

        public void setModified_time(String modified_time) {
            this.modified_time = modified_time;
        }

        public String getCheck_agreement() {
            return check_agreement;
        }

        public void setCheck_agreement(String check_agreement) {
            this.check_agreement = check_agreement;
        }

        /**
         * Returns the live list, so edits made through it change this record.
         */
        public List<GoodsInfosBean> getGoods_infos() {
            return goods_infos;
        }

        /**
         * Stores the caller's list itself, so later changes to that list appear here.
         */
        public void setGoods_infos(List<GoodsInfosBean> goods_infos) {
            this.goods_infos = goods_infos;
        }

        /**
         * As a static nested class it can be created without an AgreementBean, and it holds no
         * reference back to the record that lists it.
         */
        public static class GoodsInfosBean {

            /**
             * Price, quantity and total are all Strings with no link between them. With
             * goods_price "10" and goods_number "3", totalPrice still reads whatever was set, not
             * "30", because no method computes it.
             */
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_number;
            private String goods_thumb;
            /**
             * vend_id and user_id repeat names found on AgreementBean but are separate fields, and
             * nothing keeps them equal to the enclosing record's values.
             */
            private String vend_id;
            /**
             * Unlike the snake_case names around it, this field is camelCase, and its accessors
             * are getTotalPrice and setTotalPrice.
             */
            private String totalPrice;
            private String user_id;

            public String getGoods_number() {
                return goods_number;
            }

            public void setGoods_number(String goods_number) {
                this.goods_number = goods_number;
            }

            public String getGoods_thumb() {
                return goods_thumb;
            }

            public void setGoods_thumb(String goods_thumb) {
                this.goods_thumb = goods_thumb;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getVend_id() {
                return vend_id;
            }

            public void setVend_id(String vend_id) {
                this.vend_id = vend_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }


        }
    }
}
