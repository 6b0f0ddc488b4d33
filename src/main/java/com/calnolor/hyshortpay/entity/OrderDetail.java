package com.calnolor.hyshortpay.entity;

import java.util.ArrayList;

/**
 * 订单查询结果（LogicWelcomeActivity 写入 PaySession）：
 * orderNo 支付方式编号列表，bankName 网银银行编号，count 骏卡卡号规则，statusText 快捷支付银行编号，
 * bankList 已绑定的卡，amountText 商品名称，payerName 金额
 */
public class OrderDetail {

    private String orderNo;
    private String bankName;
    private int count;
    private String statusText;
    private ArrayList<ShortPayBankInfo> bankList;
    private String amountText;
    private String payerName;

    public OrderDetail(String orderNo, String bankName, int count, String statusText,
                       ArrayList<ShortPayBankInfo> bankList, String amountText, String payerName) {
        this.orderNo = orderNo;
        this.bankName = bankName;
        this.count = count;
        this.statusText = statusText;
        this.bankList = bankList;
        this.amountText = amountText;
        this.payerName = payerName;
    }

    public String getOrderNo() { return orderNo; }
    public String getBankName() { return bankName; }
    public int getCount() { return count; }
    public String getStatusText() { return statusText; }
    public ArrayList<ShortPayBankInfo> getBankList() { return bankList; }
    public String getAmountText() { return amountText; }
    public String getPayerName() { return payerName; }
}
