/*
 * Gson target for a response whose data is a list of address entries, each holding address, id,
 * name and time as strings. It has no setters, so values come only from parsing and are read
 * afterwards.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

import java.util.List;

public class FindClothAddressClass {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String id;
        private String name;
        private String time;

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }
    }
}
