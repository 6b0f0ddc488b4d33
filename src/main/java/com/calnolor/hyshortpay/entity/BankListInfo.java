/*
 * Carries the initial query result, the bound cards and the lowest usable SDK version, both set
 * once in the constructor with no setters.
 */
package com.calnolor.hyshortpay.entity;

import java.util.ArrayList;

/**
 * 初始化查询结果：已绑定的卡和 SDK 可用的最低版本号
 */
public class BankListInfo {

    private ArrayList<ShortPayBankInfo> items;
    private int lowestVersion;

    public BankListInfo(ArrayList<ShortPayBankInfo> items, int lowestVersion) {
        this.items = items;
        this.lowestVersion = lowestVersion;
    }

    public ArrayList<ShortPayBankInfo> getItems() { return items; }
    public int getLowestVersion() { return lowestVersion; }
}
