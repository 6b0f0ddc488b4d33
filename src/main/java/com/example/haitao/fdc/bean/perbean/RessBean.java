/*
 * Holds user_address_list, a list of UserAddressListEntity rows, each with two address strings, an
 * address_id, consignee, is_default and tel.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class RessBean {
    private List<UserAddressListEntity> user_address_list;

    public List<UserAddressListEntity> getUser_address_list() {
        return user_address_list;
    }

    public static class UserAddressListEntity {
        private String address;
        private String address0;
        private String address_id;
        private String consignee;
        /**
         * is_default is a String, not a boolean, so compare it with equals; nothing here limits
         * the list to one default row.
         */
        private String is_default;
        private String tel;

        public String getAddress() {
            return address;
        }

        public String getAddress0() {
            return address0;
        }

        public String getAddress_id() {
            return address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getTel() {
            return tel;
        }
    }
}
