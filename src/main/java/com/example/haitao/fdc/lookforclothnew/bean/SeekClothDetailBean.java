/*
 * Gson target for a detail reply carrying code and message as strings and a list of records that
 * hold only a name. Because code is text, a success check needs a string comparison such as
 * "0".equals.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

public class SeekClothDetailBean {
    private String code;
    private String message;
    private List<RecordBean> record;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public static class RecordBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
