/*
 * Holds a list of entries, each with id, name and hint strings.
 */
package com.example.haitao.fdc.bean;

import java.util.List;

public class PayModeClass {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String hint;
        private String id;
        private String name;

        public String getHint() {
            return hint;
        }

        /**
         * id is a String, so compare with equals.
         */
        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
