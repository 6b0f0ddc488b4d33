/*
 * Holds a response with code, value and message strings plus a list of RecordBean entries, each
 * entry carrying id, name and group_role_ strings that include coordinates, a telephone and an
 * address split into parts. The outer shape matches BillBean and DeliverBean, so code that handles
 * one of them reads code, value, message and record the same way here. Accessors only store and
 * return values; until set, the strings and the list are null.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

public class DeliverLocationBean {

    private String code;
    private String value;
    private String message;
    /**
     * getRecord returns this reference rather than a copy, and it is null when never set, so
     * callers should test for null before looping.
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
     * A static nested entry type that is a different class from the RecordBean types in
     * DeliverBean and BillBean, so a list of one cannot be passed where a list of another is
     * expected.
     */
    public static class RecordBean {

        private String id;
        private String name;
        private String group_role_code;
        /**
         * group_role_group, group_role_type and group_role_status are free text with no checks, so
         * any value a setter receives is kept.
         */
        private String group_role_group;
        private String group_role_type;
        /**
         * group_role_period and group_role_interval are Strings, so any duration or count they
         * hold must be parsed by the caller.
         */
        private String group_role_period;
        private String group_role_interval;
        private String group_role_remark;
        /**
         * Coordinates are stored as text, as in DeliverBean; a caller turning them into numbers
         * must handle null and text that does not parse.
         */
        private String group_role_longitude;
        private String group_role_latitude;
        private String group_role_telephone;
        /**
         * The address is kept in five parts (city, street, state, name, landmark) with no combined
         * form, so a caller that builds a full address joins them itself and decides how to treat
         * null parts.
         */
        private String group_role_addresscity;
        private String group_role_addressstreet;
        private String group_role_addressstate;
        private String group_role_addressname;
        private String group_role_addresslandmark;
        private String group_role_status;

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
         * The getters below return fields as stored and the setters overwrite them, with no
         * validation or trimming.
         */
        public String getGroup_role_code() {
            return group_role_code;
        }

        public void setGroup_role_code(String group_role_code) {
            this.group_role_code = group_role_code;
        }

        public String getGroup_role_group() {
            return group_role_group;
        }

        public void setGroup_role_group(String group_role_group) {
            this.group_role_group = group_role_group;
        }

        public String getGroup_role_type() {
            return group_role_type;
        }

        public void setGroup_role_type(String group_role_type) {
            this.group_role_type = group_role_type;
        }

        public String getGroup_role_period() {
            return group_role_period;
        }

        public void setGroup_role_period(String group_role_period) {
            this.group_role_period = group_role_period;
        }

        public String getGroup_role_interval() {
            return group_role_interval;
        }

        public void setGroup_role_interval(String group_role_interval) {
            this.group_role_interval = group_role_interval;
        }

        public String getGroup_role_remark() {
            return group_role_remark;
        }

        public void setGroup_role_remark(String group_role_remark) {
            this.group_role_remark = group_role_remark;
        }

        public String getGroup_role_longitude() {
            return group_role_longitude;
        }

        public void setGroup_role_longitude(String group_role_longitude) {
            this.group_role_longitude = group_role_longitude;
        }

        public String getGroup_role_latitude() {
            return group_role_latitude;
        }

        public void setGroup_role_latitude(String group_role_latitude) {
            this.group_role_latitude = group_role_latitude;
        }

        public String getGroup_role_telephone() {
            return group_role_telephone;
        }

        public void setGroup_role_telephone(String group_role_telephone) {
            this.group_role_telephone = group_role_telephone;
        }

        public String getGroup_role_addresscity() {
            return group_role_addresscity;
        }

        public void setGroup_role_addresscity(String group_role_addresscity) {
            this.group_role_addresscity = group_role_addresscity;
        }

        public String getGroup_role_addressstreet() {
            return group_role_addressstreet;
        }

        public void setGroup_role_addressstreet(String group_role_addressstreet) {
            this.group_role_addressstreet = group_role_addressstreet;
        }

        public String getGroup_role_addressstate() {
            return group_role_addressstate;
        }

        public void setGroup_role_addressstate(String group_role_addressstate) {
            this.group_role_addressstate = group_role_addressstate;
        }

        public String getGroup_role_addressname() {
            return group_role_addressname;
        }

        public void setGroup_role_addressname(String group_role_addressname) {
            this.group_role_addressname = group_role_addressname;
        }

        public String getGroup_role_addresslandmark() {
            return group_role_addresslandmark;
        }

        public void setGroup_role_addresslandmark(String group_role_addresslandmark) {
            this.group_role_addresslandmark = group_role_addresslandmark;
        }

        public String getGroup_role_status() {
            return group_role_status;
        }

        /**
         * Like the other setters, it replaces the old value, so only the most recent call is kept.
         */
        public void setGroup_role_status(String group_role_status) {
            this.group_role_status = group_role_status;
        }
    }
}
