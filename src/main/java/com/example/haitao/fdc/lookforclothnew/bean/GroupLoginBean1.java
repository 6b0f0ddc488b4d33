/*
 * Gson target for a login reply whose data object carries account identity fields and several
 * token strings. Every field is a String, so numeric-looking values such as user_id or deal_state
 * keep their text form and must be converted by whoever reads them.
 */
package com.example.haitao.fdc.lookforclothnew.bean;

public class GroupLoginBean1 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * cloud_token and token are separate fields, and Gson fills each only from its own key.
         */
        private String cloud_token;
        private String deal_state;
        private String email;
        private String id_number;
        private String mobile_phone;
        private String per_number;
        private String token;
        /**
         * user_id is a String here, matching LoginUserDetail, so both replies can be stored
         * without conversion.
         */
        private String user_id;
        private String user_name;
        private String user_photo;
        /**
         * Fields starting with capitals are matched exactly as spelled under Gson's default
         * naming, so renaming them in Java would leave them unfilled.
         */
        private String YSBackclientToken;
        private String YSBackclientTokenSecret;
        private String YStoken;
        private String YStokenCode;
        private String YStokenSecret;

        public String getCloud_token() {
            return cloud_token;
        }

        public String getDeal_state() {
            return deal_state;
        }

        public String getEmail() {
            return email;
        }

        public String getId_number() {
            return id_number;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getPer_number() {
            return per_number;
        }

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_photo() {
            return user_photo;
        }

        public String getYSBackclientToken() {
            return YSBackclientToken;
        }

        public String getYSBackclientTokenSecret() {
            return YSBackclientTokenSecret;
        }

        public String getYStoken() {
            return YStoken;
        }

        public String getYStokenCode() {
            return YStokenCode;
        }

        public String getYStokenSecret() {
            return YStokenSecret;
        }
    }
}
