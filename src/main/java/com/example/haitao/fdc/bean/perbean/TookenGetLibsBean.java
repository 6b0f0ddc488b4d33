/*
 * Holds a data list of DataBean entries, each an int id and a name string; id reads 0 when unset.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class TookenGetLibsBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
