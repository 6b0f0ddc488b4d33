/*
 * Submitted profile as key-value rows: each DataBean carries a display key and value, and
 * PersonInfoActivity shows the list and scans it for the row whose key is the identity type label.
 */
package com.example.haitao.fdc.personinfo.bean;

import java.util.List;

public class PersonInfoClass {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String filedStr;
        private String keyStr;
        private String valueStr;

        public String getFiledStr() {
            return filedStr;
        }

        public String getKeyStr() {
            return keyStr;
        }

        public String getValueStr() {
            return valueStr;
        }
    }
}
