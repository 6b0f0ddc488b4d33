/*
 * Holds one response of fabric-sample records: a code, value and message string plus a list of
 * records. Each record carries the sample's properties as plain strings and an optional nested
 * BlobBean with file metadata. The class only stores data: setters keep whatever they receive,
 * including null, with no parsing or checks. Getters hand back the stored objects themselves, so
 * changing a returned list changes the bean.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

public class AddClothListClass {

    /**
     * Stored as text; nothing here checks or interprets these three values.
     */
    private String code;
    private String value;
    private String message;
    /**
     * Stays null when the source sets no records; callers should check before iterating.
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

    /**
     * Returns the same list instance held by the bean, not a copy.
     */
    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * One fabric sample, held entirely as strings, including the prices, amount, length and times,
     * so any numeric or date use needs the caller to parse them.
     */
    public static class RecordBean {

        private String fabric_sample_color;
        private String fabric_sample_match;
        private String fabric_sample_packcode;
        /**
         * The minimum and maximum prices are independent strings; nothing enforces that the
         * minimum is not above the maximum.
         */
        private String fabric_sample_minprice;
        private String fabric_sample_status;
        private String fabric_sample_packtype;
        private String fabric_sample_ingroup;
        private String fabric_sample_maxprice;
        private String fabric_sample_ticket;
        private String fabric_sample_amount;
        private String fabric_sample_dealgroup;
        private String name;
        private String fabric_sample_length;
        private String fabric_sample_update;
        private String id;
        private String fabric_sample_mime;
        private String fabric_sample_code;
        /**
         * The only non-string field of a record; it may be null when no file data is present.
         */
        private BlobBean blob;
        private String fabric_sample_content;
        private String fabric_sample_result;
        private String fabric_sample_outgroup;
        private String fabric_sample_name;
        private String fabric_sample_ownerid;
        private String fabric_sample_path;
        private String fabric_sample_packtime;

        public String getFabric_sample_color() {
            return fabric_sample_color;
        }

        public void setFabric_sample_color(String fabric_sample_color) {
            this.fabric_sample_color = fabric_sample_color;
        }

        public String getFabric_sample_match() {
            return fabric_sample_match;
        }

        public void setFabric_sample_match(String fabric_sample_match) {
            this.fabric_sample_match = fabric_sample_match;
        }

        public String getFabric_sample_packcode() {
            return fabric_sample_packcode;
        }

        public void setFabric_sample_packcode(String fabric_sample_packcode) {
            this.fabric_sample_packcode = fabric_sample_packcode;
        }

        public String getFabric_sample_minprice() {
            return fabric_sample_minprice;
        }

        public void setFabric_sample_minprice(String fabric_sample_minprice) {
            this.fabric_sample_minprice = fabric_sample_minprice;
        }

        public String getFabric_sample_status() {
            return fabric_sample_status;
        }

        public void setFabric_sample_status(String fabric_sample_status) {
            this.fabric_sample_status = fabric_sample_status;
        }

        public String getFabric_sample_packtype() {
            return fabric_sample_packtype;
        }

        public void setFabric_sample_packtype(String fabric_sample_packtype) {
            this.fabric_sample_packtype = fabric_sample_packtype;
        }

        public String getFabric_sample_ingroup() {
            return fabric_sample_ingroup;
        }

        public void setFabric_sample_ingroup(String fabric_sample_ingroup) {
            this.fabric_sample_ingroup = fabric_sample_ingroup;
        }

        public String getFabric_sample_maxprice() {
            return fabric_sample_maxprice;
        }

        public void setFabric_sample_maxprice(String fabric_sample_maxprice) {
            this.fabric_sample_maxprice = fabric_sample_maxprice;
        }

        public String getFabric_sample_ticket() {
            return fabric_sample_ticket;
        }

        public void setFabric_sample_ticket(String fabric_sample_ticket) {
            this.fabric_sample_ticket = fabric_sample_ticket;
        }

        public String getFabric_sample_amount() {
            return fabric_sample_amount;
        }

        public void setFabric_sample_amount(String fabric_sample_amount) {
            this.fabric_sample_amount = fabric_sample_amount;
        }

        public String getFabric_sample_dealgroup() {
            return fabric_sample_dealgroup;
        }

        public void setFabric_sample_dealgroup(String fabric_sample_dealgroup) {
            this.fabric_sample_dealgroup = fabric_sample_dealgroup;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFabric_sample_length() {
            return fabric_sample_length;
        }

        public void setFabric_sample_length(String fabric_sample_length) {
            this.fabric_sample_length = fabric_sample_length;
        }

        public String getFabric_sample_update() {
            return fabric_sample_update;
        }

        public void setFabric_sample_update(String fabric_sample_update) {
            this.fabric_sample_update = fabric_sample_update;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFabric_sample_mime() {
            return fabric_sample_mime;
        }

        public void setFabric_sample_mime(String fabric_sample_mime) {
            this.fabric_sample_mime = fabric_sample_mime;
        }

        public String getFabric_sample_code() {
            return fabric_sample_code;
        }

        public void setFabric_sample_code(String fabric_sample_code) {
            this.fabric_sample_code = fabric_sample_code;
        }

        public BlobBean getBlob() {
            return blob;
        }

        public void setBlob(BlobBean blob) {
            this.blob = blob;
        }

        public String getFabric_sample_content() {
            return fabric_sample_content;
        }

        public void setFabric_sample_content(String fabric_sample_content) {
            this.fabric_sample_content = fabric_sample_content;
        }

        public String getFabric_sample_result() {
            return fabric_sample_result;
        }

        public void setFabric_sample_result(String fabric_sample_result) {
            this.fabric_sample_result = fabric_sample_result;
        }

        public String getFabric_sample_outgroup() {
            return fabric_sample_outgroup;
        }

        public void setFabric_sample_outgroup(String fabric_sample_outgroup) {
            this.fabric_sample_outgroup = fabric_sample_outgroup;
        }

        public String getFabric_sample_name() {
            return fabric_sample_name;
        }

        public void setFabric_sample_name(String fabric_sample_name) {
            this.fabric_sample_name = fabric_sample_name;
        }

        public String getFabric_sample_ownerid() {
            return fabric_sample_ownerid;
        }

        public void setFabric_sample_ownerid(String fabric_sample_ownerid) {
            this.fabric_sample_ownerid = fabric_sample_ownerid;
        }

        public String getFabric_sample_path() {
            return fabric_sample_path;
        }

        public void setFabric_sample_path(String fabric_sample_path) {
            this.fabric_sample_path = fabric_sample_path;
        }

        public String getFabric_sample_packtime() {
            return fabric_sample_packtime;
        }

        public void setFabric_sample_packtime(String fabric_sample_packtime) {
            this.fabric_sample_packtime = fabric_sample_packtime;
        }

        /**
         * File metadata for a record; the file length and modify time are also kept as text.
         */
        public static class BlobBean {

            private String path;
            private String filelength;
            private String filename;
            private String modifyTime;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getFilelength() {
                return filelength;
            }

            public void setFilelength(String filelength) {
                this.filelength = filelength;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }
        }
    }
}
