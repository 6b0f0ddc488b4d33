/*
 * Holds the comma-separated input field codes as one unparsed string, fixed at construction.
 */
package com.calnolor.hyshortpay.entity;

/**
 * 绑卡需要输入的项目编号列表（如 "1,5,6,8,9"），见 BaseActivity.showInputLayouts
 */
public class AccountInfo {

    private String inputFieldCodes;

    public AccountInfo(String inputFieldCodes) {
        this.inputFieldCodes = inputFieldCodes;
    }

    public String getInputFieldCodes() { return inputFieldCodes; }
}
