package com.calnolor.hyshortpay.entity;

import java.util.ArrayList;

/**
 * 初始化查询结果：已绑定的卡和 SDK 可用的最低版本号（total）
 */
public class BankListInfo {

    private ArrayList<ShortPayBankInfo> items;
    private int total;

    public BankListInfo(ArrayList<ShortPayBankInfo> items, int total) {
        this.items = items;
        this.total = total;
    }

    public ArrayList<ShortPayBankInfo> getItems() { return items; }
    public int getTotal() { return total; }
}
