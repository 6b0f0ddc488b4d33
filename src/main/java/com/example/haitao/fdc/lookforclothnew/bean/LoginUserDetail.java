/*
 * Gson target for the user detail lookup; the login screen reads data.user_id from it and stores
 * the whole object as the second account, with all four data fields kept as strings.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

public class LoginUserDetail {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String deal_state;
        private String id_number;
        private String user_id;
        private String user_photo;

        public String getDeal_state() {
            return deal_state;
        }

        public String getId_number() {
            return id_number;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_photo() {
            return user_photo;
        }
    }
}
