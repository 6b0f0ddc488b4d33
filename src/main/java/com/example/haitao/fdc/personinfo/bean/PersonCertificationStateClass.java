/*
 * Response of the certification state lookup: data holds deal_state, which
 * PersonInfoActivity.showState turns into a label and button, and a msg that replaces that label
 * when it is non-empty.
 */
package com.example.haitao.fdc.personinfo.bean;

public class PersonCertificationStateClass {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int deal_state;
        private String msg;

        public int getDeal_state() {
            return deal_state;
        }

        public String getMsg() {
            return msg;
        }
    }
}
