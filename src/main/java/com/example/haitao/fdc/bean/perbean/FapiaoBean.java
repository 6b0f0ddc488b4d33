/*
 * Holds a response with a text code, a message and a list of Vat_listEntity records, each a set of
 * text fields plus one int. All methods only store or return values, and no call order is
 * required.
 */
package com.example.haitao.fdc.bean.perbean;

import java.util.List;

public class FapiaoBean {
    private String code;
    private String msg;
    /**
     * Public, so it can be set directly as well as through setVat_list, and it is null until
     * assigned.
     */
    public List<Vat_listEntity> vat_list;

    public void setVat_list(List<Vat_listEntity> vat_list) {
        this.vat_list = vat_list;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<Vat_listEntity> getVat_list() {
        return vat_list;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * This is an inner (non-static) class, so each instance is tied to an enclosing FapiaoBean.
     * From outside, it has to be created as fapiaoBean.new Vat_listEntity().
     */
    public class Vat_listEntity {

        private String bank_number;
        private String bank_name;
        private String reg_address;
        private String taxpayer_code;
        private String vat_id;
        /**
         * moren is the only int field, so when never set it reads 0 rather than null, and that 0
         * cannot be told apart from an explicit 0.
         */
        private int moren;
        private String vat_title;
        private String vat_status;
        private String reg_tel;
        /**
         * vat_id and inv_id are separate strings, and nothing here relates one record to another
         * through them.
         */
        private String inv_id;
        private String vat_content;

        public void setBank_number(String bank_number) {
            this.bank_number = bank_number;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setReg_address(String reg_address) {
            this.reg_address = reg_address;
        }

        public void setTaxpayer_code(String taxpayer_code) {
            this.taxpayer_code = taxpayer_code;
        }

        public void setVat_id(String vat_id) {
            this.vat_id = vat_id;
        }

        public void setMoren(int moren) {
            this.moren = moren;
        }

        public void setVat_title(String vat_title) {
            this.vat_title = vat_title;
        }

        public void setVat_status(String vat_status) {
            this.vat_status = vat_status;
        }

        public void setReg_tel(String reg_tel) {
            this.reg_tel = reg_tel;
        }

        public void setInv_id(String inv_id) {
            this.inv_id = inv_id;
        }

        public void setVat_content(String vat_content) {
            this.vat_content = vat_content;
        }

        public String getBank_number() {
            return bank_number;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getReg_address() {
            return reg_address;
        }

        public String getTaxpayer_code() {
            return taxpayer_code;
        }

        public String getVat_id() {
            return vat_id;
        }

        public int getMoren() {
            return moren;
        }

        public String getVat_title() {
            return vat_title;
        }

        public String getVat_status() {
            return vat_status;
        }

        public String getReg_tel() {
            return reg_tel;
        }

        public String getInv_id() {
            return inv_id;
        }

        public String getVat_content() {
            return vat_content;
        }
    }
}
