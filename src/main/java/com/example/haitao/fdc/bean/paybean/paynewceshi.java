/*
 * Wraps a DataBean with agentId, payType and tokenID strings plus an int billState; getData may
 * return null, so check it before reading.
 */
package com.example.haitao.fdc.bean.paybean;

public class paynewceshi {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String agentId;
        /**
         * billState reads 0 when absent, never null.
         */
        private int billState;
        private String payType;
        private String tokenID;

        public String getAgentId() {
            return agentId;
        }

        public int getBillState() {
            return billState;
        }

        public String getPayType() {
            return payType;
        }

        public String getTokenID() {
            return tokenID;
        }
    }
}
