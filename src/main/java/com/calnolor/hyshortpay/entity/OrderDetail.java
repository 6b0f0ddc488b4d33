/*
 * Groups the order query result into one object set entirely through the constructor, with no
 * setters. Several fields are code strings that the screens split themselves. The ucard flag is
 * kept as an int and the amount stays a string, so no conversion or rounding happens here.
 */
package com.calnolor.hyshortpay.entity;

import java.util.ArrayList;

/**
 * 订单查询结果（LogicWelcomeActivity 写入 PaySession）：
 * orderNo 支付方式编号列表，onlineBankCodes 网银银行编号，ucardInputFlag 骏卡卡号规则，shortPayBankCodes 快捷支付银行编号，
 * bankList 已绑定的卡，goodsName 商品名称，amount 金额
 */
public class OrderDetail {

    private String orderNo;
    private String onlineBankCodes;
    private int ucardInputFlag;
    private String shortPayBankCodes;
    /**
     * Same bound-card type as BankListInfo.getItems; the list is stored and returned as the same
     * reference, so a caller's changes to it show up here.
     */
    private ArrayList<ShortPayBankInfo> bankList;
    private String goodsName;
    private String amount;

    public OrderDetail(String orderNo, String onlineBankCodes, int ucardInputFlag, String shortPayBankCodes,
                       ArrayList<ShortPayBankInfo> bankList, String goodsName, String amount) {
        this.orderNo = orderNo;
        this.onlineBankCodes = onlineBankCodes;
        this.ucardInputFlag = ucardInputFlag;
        this.shortPayBankCodes = shortPayBankCodes;
        this.bankList = bankList;
        this.goodsName = goodsName;
        this.amount = amount;
    }

    public String getOrderNo() { return orderNo; }
    public String getOnlineBankCodes() { return onlineBankCodes; }
    public int getUcardInputFlag() { return ucardInputFlag; }
    public String getShortPayBankCodes() { return shortPayBankCodes; }
    public ArrayList<ShortPayBankInfo> getBankList() { return bankList; }
    public String getGoodsName() { return goodsName; }
    public String getAmount() { return amount; }
}
