/*
 * Holds a response envelope of three strings and a list of nested records, each record carrying
 * twenty-seven string fields about a fabric ticket and its payment. Data goes in only through the
 * setters and comes out through the matching getters. No method computes, converts or validates
 * anything. Every field starts as null, so any getter on a bean that was never filled returns
 * null, getRecord included. The nested record type is static, so records can be built without an
 * outer instance.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

/**
 * The envelope's code, value and message are all Strings, so comparing code with a number needs
 * string equality or parsing. Calling equals on the code field itself throws NullPointerException
 * when it was never set.
 */
public class FindClothPayInfoClass {
    private String code;
    private String value;
    private String message;
    /**
     * The list is stored by reference: setRecord keeps the caller's list and getRecord hands back
     * that same object. Adding or removing records through either reference changes what this bean
     * holds. A null list stays null, because nothing swaps in an empty one.
     */
    private List<RecordBean> record;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Shares the simple name RecordBean with nested types in the sibling beans, yet it is a
     * distinct type. Code that uses more than one must qualify it, as
     * FindClothPayInfoClass.RecordBean, and instances cannot be assigned across types.
     */
    public static class RecordBean {

        /**
         * id and name are kept apart from fabric_ticket_id and fabric_ticket_name. Nothing here
         * links the two pairs, so filling one does not fill the other.
         */
        private String id;
        private String name;
        private String fabric_ticket_id;
        private String fabric_ticket_code;
        private String fabric_ticket_name;
        private String fabric_ticket_order;
        private String fabric_ticket_status;
        private String fabric_ticket_update;
        private String fabric_ticket_owner;
        private String fabric_ticket_ingroup;
        private String fabric_ticket_outgroup;
        private String fabric_ticket_dealgroup;
        /**
         * The money-like fields paid, cost, return and refund are plain Strings, with no
         * arithmetic, rounding or sign check here. A caller that compares paid with cost must
         * parse each one, and new BigDecimal or Double.parseDouble throws on null or non-numeric
         * text.
         */
        private String fabric_ticket_paid;
        private String fabric_ticket_cost;
        private String fabric_ticket_return;
        private String fabric_ticket_refund;
        /**
         * Time values here and in createTime are raw text with no format enforced. Sorting them as
         * strings gives the right order only when every value uses the same fixed-width layout:
         * "10:00" sorts before "9:05" because '1' is less than '9'.
         */
        private String fabric_ticket_ordertime;
        private String fabric_ticket_remark;
        private String fabric_ticket_deliver;
        private String fabric_ticket_fetch;
        /**
         * price is held separately from paid and cost, and no method derives any one of them from
         * the others.
         */
        private String fabric_ticket_price;
        /**
         * Telephone, address and client are free text with no length or format check, and each may
         * be null.
         */
        private String fabric_ticket_telephone;
        private String fabric_ticket_address;
        private String fabric_ticket_client;
        /**
         * createTime alone uses camelCase while its neighbours use snake_case. Each getter and
         * setter follows its field's name exactly, so renaming a field to match the others changes
         * its accessor names and every caller.
         */
        private String createTime;
        private String fabric_ticket_payment;
        /**
         * payment and tradeno, like every field, stay null when the setter was never called or was
         * passed null.
         */
        private String fabric_ticket_tradeno;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFabric_ticket_id() {
            return fabric_ticket_id;
        }

        public void setFabric_ticket_id(String fabric_ticket_id) {
            this.fabric_ticket_id = fabric_ticket_id;
        }

        public String getFabric_ticket_code() {
            return fabric_ticket_code;
        }

        public void setFabric_ticket_code(String fabric_ticket_code) {
            this.fabric_ticket_code = fabric_ticket_code;
        }

        public String getFabric_ticket_name() {
            return fabric_ticket_name;
        }

        public void setFabric_ticket_name(String fabric_ticket_name) {
            this.fabric_ticket_name = fabric_ticket_name;
        }

        public String getFabric_ticket_order() {
            return fabric_ticket_order;
        }

        public void setFabric_ticket_order(String fabric_ticket_order) {
            this.fabric_ticket_order = fabric_ticket_order;
        }

        public String getFabric_ticket_status() {
            return fabric_ticket_status;
        }

        public void setFabric_ticket_status(String fabric_ticket_status) {
            this.fabric_ticket_status = fabric_ticket_status;
        }

        public String getFabric_ticket_update() {
            return fabric_ticket_update;
        }

        public void setFabric_ticket_update(String fabric_ticket_update) {
            this.fabric_ticket_update = fabric_ticket_update;
        }

        public String getFabric_ticket_owner() {
            return fabric_ticket_owner;
        }

        public void setFabric_ticket_owner(String fabric_ticket_owner) {
            this.fabric_ticket_owner = fabric_ticket_owner;
        }

        public String getFabric_ticket_ingroup() {
            return fabric_ticket_ingroup;
        }

        public void setFabric_ticket_ingroup(String fabric_ticket_ingroup) {
            this.fabric_ticket_ingroup = fabric_ticket_ingroup;
        }

        public String getFabric_ticket_outgroup() {
            return fabric_ticket_outgroup;
        }

        public void setFabric_ticket_outgroup(String fabric_ticket_outgroup) {
            this.fabric_ticket_outgroup = fabric_ticket_outgroup;
        }

        public String getFabric_ticket_dealgroup() {
            return fabric_ticket_dealgroup;
        }

        public void setFabric_ticket_dealgroup(String fabric_ticket_dealgroup) {
            this.fabric_ticket_dealgroup = fabric_ticket_dealgroup;
        }

        public String getFabric_ticket_paid() {
            return fabric_ticket_paid;
        }

        public void setFabric_ticket_paid(String fabric_ticket_paid) {
            this.fabric_ticket_paid = fabric_ticket_paid;
        }

        public String getFabric_ticket_cost() {
            return fabric_ticket_cost;
        }

        public void setFabric_ticket_cost(String fabric_ticket_cost) {
            this.fabric_ticket_cost = fabric_ticket_cost;
        }

        public String getFabric_ticket_return() {
            return fabric_ticket_return;
        }

        public void setFabric_ticket_return(String fabric_ticket_return) {
            this.fabric_ticket_return = fabric_ticket_return;
        }

        public String getFabric_ticket_refund() {
            return fabric_ticket_refund;
        }

        public void setFabric_ticket_refund(String fabric_ticket_refund) {
            this.fabric_ticket_refund = fabric_ticket_refund;
        }

        public String getFabric_ticket_ordertime() {
            return fabric_ticket_ordertime;
        }

        public void setFabric_ticket_ordertime(String fabric_ticket_ordertime) {
            this.fabric_ticket_ordertime = fabric_ticket_ordertime;
        }

        public String getFabric_ticket_remark() {
            return fabric_ticket_remark;
        }

        public void setFabric_ticket_remark(String fabric_ticket_remark) {
            this.fabric_ticket_remark = fabric_ticket_remark;
        }

        public String getFabric_ticket_deliver() {
            return fabric_ticket_deliver;
        }

        public void setFabric_ticket_deliver(String fabric_ticket_deliver) {
            this.fabric_ticket_deliver = fabric_ticket_deliver;
        }

        public String getFabric_ticket_fetch() {
            return fabric_ticket_fetch;
        }

        public void setFabric_ticket_fetch(String fabric_ticket_fetch) {
            this.fabric_ticket_fetch = fabric_ticket_fetch;
        }

        public String getFabric_ticket_price() {
            return fabric_ticket_price;
        }

        public void setFabric_ticket_price(String fabric_ticket_price) {
            this.fabric_ticket_price = fabric_ticket_price;
        }

        public String getFabric_ticket_telephone() {
            return fabric_ticket_telephone;
        }

        public void setFabric_ticket_telephone(String fabric_ticket_telephone) {
            this.fabric_ticket_telephone = fabric_ticket_telephone;
        }

        public String getFabric_ticket_address() {
            return fabric_ticket_address;
        }

        public void setFabric_ticket_address(String fabric_ticket_address) {
            this.fabric_ticket_address = fabric_ticket_address;
        }

        public String getFabric_ticket_client() {
            return fabric_ticket_client;
        }

        public void setFabric_ticket_client(String fabric_ticket_client) {
            this.fabric_ticket_client = fabric_ticket_client;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getFabric_ticket_payment() {
            return fabric_ticket_payment;
        }

        public void setFabric_ticket_payment(String fabric_ticket_payment) {
            this.fabric_ticket_payment = fabric_ticket_payment;
        }

        public String getFabric_ticket_tradeno() {
            return fabric_ticket_tradeno;
        }

        public void setFabric_ticket_tradeno(String fabric_ticket_tradeno) {
            this.fabric_ticket_tradeno = fabric_ticket_tradeno;
        }
    }
}
