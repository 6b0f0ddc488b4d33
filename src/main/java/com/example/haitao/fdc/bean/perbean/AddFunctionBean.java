/*
 * Holds a result made of an int code, a message and one InfoEntity holding remittance details, a
 * name and a fee. Callers read the nested values through getInfo() followed by an InfoEntity
 * getter. Nothing is validated or derived; unset fields keep their Java defaults.
 */
package com.example.haitao.fdc.bean.perbean;

public class AddFunctionBean {

    /**
     * Unlike the other response beans, which keep code as a String, this one is an int, so it
     * reads as 0 when never set and is compared numerically.
     */
    private int code;
    private String msg;
    /**
     * Null until setInfo is called, so a chain such as getInfo().getFee() throws
     * NullPointerException on a bean whose info was never set.
     */
    private InfoEntity info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public InfoEntity getInfo() {
        return info;
    }

    public void setInfo(InfoEntity info) {
        this.info = info;
    }

    public static class InfoEntity {
        private String open_band_id;
        private String remittance_account;
        private String remittance_company;
        /**
         * is_dealmoney is kept as a String, not a boolean, so any flag check has to compare its
         * text.
         */
        private String is_dealmoney;
        private String true_name;
        /**
         * fee is the only numeric field in InfoEntity; it is a double and reads as 0.0 when never
         * set, which looks the same as a real fee of zero.
         */
        private double fee;
        private String remitting_bank;
        private String business_license;

        public String getRemittance_account() {
            return remittance_account;
        }

        public void setRemittance_account(String remittance_account) {
            this.remittance_account = remittance_account;
        }

        public String getRemitting_bank() {
            return remitting_bank;
        }

        public void setRemitting_bank(String remitting_bank) {
            this.remitting_bank = remitting_bank;
        }

        public String getRemittance_company() {
            return remittance_company;
        }

        public void setRemittance_company(String remittance_company) {
            this.remittance_company = remittance_company;
        }

        public String getOpen_band_id() {
            return open_band_id;
        }

        public void setOpen_band_id(String open_band_id) {
            this.open_band_id = open_band_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getIs_dealmoney() {
            return is_dealmoney;
        }

        public void setIs_dealmoney(String is_dealmoney) {
            this.is_dealmoney = is_dealmoney;
        }
    }
}
