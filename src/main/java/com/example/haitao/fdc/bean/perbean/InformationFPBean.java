/*
 * Holds a response with a numeric code, a message and one UserInvoiceInfoEntity, which groups two
 * nested objects and a text field. The nested types are static and hold only fields with getters
 * and setters, so each can be built and filled on its own and then attached through its parent's
 * setter. Reading a value means walking down the chain, as in
 * getUser_invoice_info().getInvoice_1().getOpen_bank(). Any link left unset returns null, so the
 * next call in such a chain throws NullPointerException.
 */
package com.example.haitao.fdc.bean.perbean;

/**
 * 发票抬头信息
 */
public class InformationFPBean {

    /**
     * code is an int here, unlike the String code in AwiatBean, FapiaoBean and Minecollect1Bean,
     * so an unset code reads 0.
     */
    private int code;
    private String msg;
    /**
     * Null until setUser_invoice_info runs, and the getter returns this same object, so changes
     * made through it show up here.
     */
    private UserInvoiceInfoEntity user_invoice_info;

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

    public UserInvoiceInfoEntity getUser_invoice_info() {
        return user_invoice_info;
    }

    public void setUser_invoice_info(UserInvoiceInfoEntity user_invoice_info) {
        this.user_invoice_info = user_invoice_info;
    }

    public static class UserInvoiceInfoEntity {

        /**
         * invoice and invoice_1 are two distinct types. InvoiceEntity carries only a name and a
         * tax registration, while Invoice1Entity adds bank and registration contact fields. Both
         * may be set at once, and nothing chooses between them.
         */
        private InvoiceEntity invoice;
        private Invoice1Entity invoice_1;
        /**
         * invoice_info is plain text stored beside the two objects and is not derived from them.
         */
        private String invoice_info;

        public InvoiceEntity getInvoice() {
            return invoice;
        }

        public void setInvoice(InvoiceEntity invoice) {
            this.invoice = invoice;
        }

        public Invoice1Entity getInvoice_1() {
            return invoice_1;
        }

        public void setInvoice_1(Invoice1Entity invoice_1) {
            this.invoice_1 = invoice_1;
        }

        public String getInvoice_info() {
            return invoice_info;
        }

        public void setInvoice_info(String invoice_info) {
            this.invoice_info = invoice_info;
        }

        public static class InvoiceEntity {

            private String true_name;
            private String vend_tax_registration;

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getVend_tax_registration() {
                return vend_tax_registration;
            }

            public void setVend_tax_registration(String vend_tax_registration) {
                this.vend_tax_registration = vend_tax_registration;
            }
        }

        public static class Invoice1Entity {

            private String open_band_id;
            private String open_bank;
            private String register_address;
            private String register_phone;
            /**
             * true_name and vend_tax_registration repeat the fields of InvoiceEntity but are
             * separate copies, so changing one object leaves the other unchanged.
             */
            private String true_name;
            private String vend_tax_registration;

            public String getOpen_band_id() {
                return open_band_id;
            }

            public void setOpen_band_id(String open_band_id) {
                this.open_band_id = open_band_id;
            }

            public String getOpen_bank() {
                return open_bank;
            }

            public void setOpen_bank(String open_bank) {
                this.open_bank = open_bank;
            }

            public String getRegister_address() {
                return register_address;
            }

            public void setRegister_address(String register_address) {
                this.register_address = register_address;
            }

            public String getRegister_phone() {
                return register_phone;
            }

            public void setRegister_phone(String register_phone) {
                this.register_phone = register_phone;
            }

            public String getTrue_name() {
                return true_name;
            }

            public void setTrue_name(String true_name) {
                this.true_name = true_name;
            }

            public String getVend_tax_registration() {
                return vend_tax_registration;
            }

            public void setVend_tax_registration(String vend_tax_registration) {
                this.vend_tax_registration = vend_tax_registration;
            }
        }
    }
}
