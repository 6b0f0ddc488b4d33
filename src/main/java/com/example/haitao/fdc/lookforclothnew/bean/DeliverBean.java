/*
 * Holds a response with code, value and message strings plus a list of RecordBean entries, each
 * entry being a set of product_pack_ strings alongside id and name. The outer shape matches
 * BillBean and DeliverLocationBean, with the same field names and accessors; only the content of
 * an entry differs. Nothing is computed: each accessor reads or replaces one field.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

public class DeliverBean {

    private String code;
    private String value;
    private String message;
    /**
     * getRecord returns this exact list, so a caller that adds or removes entries changes the
     * bean's own contents; it is null until setRecord runs.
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
     * A static nested type that is a separate class from BillBean.RecordBean despite sharing the
     * name, so code using both must qualify the name.
     */
    public static class RecordBean {

        /**
         * id and name are separate from product_pack_id and product_pack_name, and no accessor
         * keeps them equal.
         */
        private String id;
        private String name;
        private String product_pack_id;
        private String product_pack_code;
        private String product_pack_name;
        private String product_pack_type;
        private String product_pack_status;
        private String product_pack_location;
        /**
         * product_pack_latest, like product_pack_status and product_pack_type, is plain text; no
         * accessor limits it to a fixed set of values.
         */
        private String product_pack_latest;
        private String product_pack_ownergroup;
        private String product_pack_currentgroup;
        /**
         * Longitude and latitude are held as text, so using them as coordinates means parsing each
         * one, and the caller must handle a null or non-numeric value.
         */
        private String product_pack_longitude;
        private String product_pack_latitude;
        private String product_pack_remark;
        /**
         * product_pack_objectName and product_pack_objectId end in camel case, so their accessors
         * keep the capital letter after the underscore, as in getProduct_pack_objectName.
         */
        private String product_pack_objectName;
        private String product_pack_objectId;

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

        /**
         * Each getter below returns its field unchanged and each setter overwrites it without
         * checks, so empty or null text is kept as given.
         */
        public String getProduct_pack_id() {
            return product_pack_id;
        }

        public void setProduct_pack_id(String product_pack_id) {
            this.product_pack_id = product_pack_id;
        }

        public String getProduct_pack_code() {
            return product_pack_code;
        }

        public void setProduct_pack_code(String product_pack_code) {
            this.product_pack_code = product_pack_code;
        }

        public String getProduct_pack_name() {
            return product_pack_name;
        }

        public void setProduct_pack_name(String product_pack_name) {
            this.product_pack_name = product_pack_name;
        }

        public String getProduct_pack_type() {
            return product_pack_type;
        }

        public void setProduct_pack_type(String product_pack_type) {
            this.product_pack_type = product_pack_type;
        }

        public String getProduct_pack_status() {
            return product_pack_status;
        }

        public void setProduct_pack_status(String product_pack_status) {
            this.product_pack_status = product_pack_status;
        }

        public String getProduct_pack_location() {
            return product_pack_location;
        }

        public void setProduct_pack_location(String product_pack_location) {
            this.product_pack_location = product_pack_location;
        }

        public String getProduct_pack_latest() {
            return product_pack_latest;
        }

        public void setProduct_pack_latest(String product_pack_latest) {
            this.product_pack_latest = product_pack_latest;
        }

        public String getProduct_pack_ownergroup() {
            return product_pack_ownergroup;
        }

        public void setProduct_pack_ownergroup(String product_pack_ownergroup) {
            this.product_pack_ownergroup = product_pack_ownergroup;
        }

        public String getProduct_pack_currentgroup() {
            return product_pack_currentgroup;
        }

        public void setProduct_pack_currentgroup(String product_pack_currentgroup) {
            this.product_pack_currentgroup = product_pack_currentgroup;
        }

        public String getProduct_pack_longitude() {
            return product_pack_longitude;
        }

        public void setProduct_pack_longitude(String product_pack_longitude) {
            this.product_pack_longitude = product_pack_longitude;
        }

        public String getProduct_pack_latitude() {
            return product_pack_latitude;
        }

        public void setProduct_pack_latitude(String product_pack_latitude) {
            this.product_pack_latitude = product_pack_latitude;
        }

        public String getProduct_pack_remark() {
            return product_pack_remark;
        }

        public void setProduct_pack_remark(String product_pack_remark) {
            this.product_pack_remark = product_pack_remark;
        }

        public String getProduct_pack_objectName() {
            return product_pack_objectName;
        }

        public void setProduct_pack_objectName(String product_pack_objectName) {
            this.product_pack_objectName = product_pack_objectName;
        }

        public String getProduct_pack_objectId() {
            return product_pack_objectId;
        }

        /**
         * Replaces any earlier value, so the last call wins.
         */
        public void setProduct_pack_objectId(String product_pack_objectId) {
            this.product_pack_objectId = product_pack_objectId;
        }
    }
}
