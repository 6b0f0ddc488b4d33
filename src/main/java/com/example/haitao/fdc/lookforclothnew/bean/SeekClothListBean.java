/*
 * Holds a list response: an envelope of code, value and message strings, plus a list of fabric
 * sample records, each able to carry one nested file descriptor. Values enter through setters and
 * leave through getters unchanged; nothing is parsed, checked or derived. Only the nested record
 * and file types implement Serializable. A single record can therefore be written to an
 * ObjectOutputStream together with its blob, while the envelope cannot.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The envelope does not implement Serializable, so passing it to ObjectOutputStream.writeObject
 * throws NotSerializableException. Serialize individual records instead.
 */
public class SeekClothListBean {

    private String code;
    private String value;
    private String message;
    /**
     * Stored and returned as the same list object, so changes through either reference show up in
     * both. The list is null until set.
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
     * Serializing a record also serializes its blob, which works because BlobBean is Serializable
     * too. Adding a field whose type is not Serializable would make writeObject throw unless that
     * field is marked transient.
     */
    public static class RecordBean implements Serializable {
        /**
         * Keeping this at 1L lets streams written before a compatible edit still deserialize.
         * Changing it makes those streams fail with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * id and name sit beside fabric_sample_code and fabric_sample_name, and no code here ties
         * one pair to the other.
         */
        private String id; //布码ID
        private String name;  //布码名称
        private String fabric_sample_code; //面料布码编号
        private String fabric_sample_name; //面料布码名
        private String fabric_sample_status; //面料布码状态
        private String fabric_sample_result; //面料布码匹配结果
        private String fabric_sample_ticket; //面料布码待办编号
        private String fabric_sample_update; //更新时间
        private String fabric_sample_ownerid; //所有人
        private String fabric_sample_packtype; //管理方式
        private String fabric_sample_packcode; //分配打包码
        private String fabric_sample_packtime; //自封日期
        private String fabric_sample_mime; //面料类型
        /**
         * Length, like amount further down, is text. A caller computing a total, such as 3 pieces
         * of 2.5 giving 7.5, must parse both values first and handle null.
         */
        private String fabric_sample_length; //面料长度
        /**
         * fabric_sample_path is a separate field from blob's path, and neither is filled from the
         * other here.
         */
        private String fabric_sample_path; //面料图片路径ID
        private String fabric_sample_content; //面料布码描述
        private String fabric_sample_color; //面料颜色
        private String fabric_sample_match; //面料门幅
        /**
         * The price bounds are separate Strings with no ordering rule, so a record may hold a
         * minprice above its maxprice, or a null in either. Comparing them as strings misorders
         * values of different length: "90" compares greater than "100".
         */
        private String fabric_sample_minprice; //最低价
        private String fabric_sample_maxprice; //最高价
        private String fabric_sample_amount; //库存数量
        private String fabric_sample_ingroup; //流入商户
        private String fabric_sample_outgroup; //流出商户
        private String fabric_sample_dealgroup; //成交商户
        /**
         * blob is null when the record was built without file data. A call such as
         * getBlob().getPath() must check for null first, or it throws NullPointerException.
         */
        private BlobBean blob;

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

        public String getFabric_sample_code() {
            return fabric_sample_code;
        }

        public void setFabric_sample_code(String fabric_sample_code) {
            this.fabric_sample_code = fabric_sample_code;
        }

        public String getFabric_sample_name() {
            return fabric_sample_name;
        }

        public void setFabric_sample_name(String fabric_sample_name) {
            this.fabric_sample_name = fabric_sample_name;
        }

        public String getFabric_sample_status() {
            return fabric_sample_status;
        }

        public void setFabric_sample_status(String fabric_sample_status) {
            this.fabric_sample_status = fabric_sample_status;
        }

        public String getFabric_sample_result() {
            return fabric_sample_result;
        }

        public void setFabric_sample_result(String fabric_sample_result) {
            this.fabric_sample_result = fabric_sample_result;
        }

        public String getFabric_sample_ticket() {
            return fabric_sample_ticket;
        }

        public void setFabric_sample_ticket(String fabric_sample_ticket) {
            this.fabric_sample_ticket = fabric_sample_ticket;
        }

        public String getFabric_sample_update() {
            return fabric_sample_update;
        }

        public void setFabric_sample_update(String fabric_sample_update) {
            this.fabric_sample_update = fabric_sample_update;
        }

        public String getFabric_sample_ownerid() {
            return fabric_sample_ownerid;
        }

        public void setFabric_sample_ownerid(String fabric_sample_ownerid) {
            this.fabric_sample_ownerid = fabric_sample_ownerid;
        }

        public String getFabric_sample_packtype() {
            return fabric_sample_packtype;
        }

        public void setFabric_sample_packtype(String fabric_sample_packtype) {
            this.fabric_sample_packtype = fabric_sample_packtype;
        }

        public String getFabric_sample_packcode() {
            return fabric_sample_packcode;
        }

        public void setFabric_sample_packcode(String fabric_sample_packcode) {
            this.fabric_sample_packcode = fabric_sample_packcode;
        }

        public String getFabric_sample_packtime() {
            return fabric_sample_packtime;
        }

        public void setFabric_sample_packtime(String fabric_sample_packtime) {
            this.fabric_sample_packtime = fabric_sample_packtime;
        }

        public String getFabric_sample_mime() {
            return fabric_sample_mime;
        }

        public void setFabric_sample_mime(String fabric_sample_mime) {
            this.fabric_sample_mime = fabric_sample_mime;
        }

        public String getFabric_sample_length() {
            return fabric_sample_length;
        }

        public void setFabric_sample_length(String fabric_sample_length) {
            this.fabric_sample_length = fabric_sample_length;
        }

        public String getFabric_sample_path() {
            return fabric_sample_path;
        }

        public void setFabric_sample_path(String fabric_sample_path) {
            this.fabric_sample_path = fabric_sample_path;
        }

        public String getFabric_sample_content() {
            return fabric_sample_content;
        }

        public void setFabric_sample_content(String fabric_sample_content) {
            this.fabric_sample_content = fabric_sample_content;
        }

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

        public String getFabric_sample_minprice() {
            return fabric_sample_minprice;
        }

        public void setFabric_sample_minprice(String fabric_sample_minprice) {
            this.fabric_sample_minprice = fabric_sample_minprice;
        }

        public String getFabric_sample_maxprice() {
            return fabric_sample_maxprice;
        }

        public void setFabric_sample_maxprice(String fabric_sample_maxprice) {
            this.fabric_sample_maxprice = fabric_sample_maxprice;
        }

        public String getFabric_sample_amount() {
            return fabric_sample_amount;
        }

        public void setFabric_sample_amount(String fabric_sample_amount) {
            this.fabric_sample_amount = fabric_sample_amount;
        }

        public String getFabric_sample_ingroup() {
            return fabric_sample_ingroup;
        }

        public void setFabric_sample_ingroup(String fabric_sample_ingroup) {
            this.fabric_sample_ingroup = fabric_sample_ingroup;
        }

        public String getFabric_sample_outgroup() {
            return fabric_sample_outgroup;
        }

        public void setFabric_sample_outgroup(String fabric_sample_outgroup) {
            this.fabric_sample_outgroup = fabric_sample_outgroup;
        }

        public String getFabric_sample_dealgroup() {
            return fabric_sample_dealgroup;
        }

        public void setFabric_sample_dealgroup(String fabric_sample_dealgroup) {
            this.fabric_sample_dealgroup = fabric_sample_dealgroup;
        }

        public BlobBean getBlob() {
            return blob;
        }

        public void setBlob(BlobBean blob) {
            this.blob = blob;
        }

        /**
         * Declares no serialVersionUID of its own, so the runtime computes one from the class's
         * members. Adding, removing or renaming a member changes that value, and streams written
         * earlier then fail to load.
         */
        public static class BlobBean implements Serializable {

            private String filename;
            private String path;
            /**
             * filelength and modifyTime are strings, so a length must be parsed before any
             * arithmetic, and the time has no format enforced.
             */
            private String filelength;
            private String modifyTime;

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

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

            public String getModifyTime() {
                return modifyTime;
            }

            public void setModifyTime(String modifyTime) {
                this.modifyTime = modifyTime;
            }
        }
    }
}
