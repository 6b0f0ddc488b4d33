/*
 * Carries address_info and msg strings, both null until filled reflectively.
 */
package com.example.haitao.fdc.bean.shopbean;

public class BuyAddressBena {
    private String address_info;
    private String msg;

    public String getAddress_info() {
        return address_info;
    }

    public String getMsg() {
        return msg;
    }
}
