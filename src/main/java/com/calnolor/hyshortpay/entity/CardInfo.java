/*
 * Holds the card returned by the payment result query, set only in the constructor. When cardType
 * is -1, cardNo holds message text rather than a number, so read the type first.
 */
package com.calnolor.hyshortpay.entity;

/**
 * 支付结果查询返回的卡信息；卡类型为 -1 时 cardNo 里是要提示的文字
 */
public class CardInfo {

    private int cardType;
    private String cardNo;
    private String bankName;

    public CardInfo(int cardType, String cardNo, String bankName) {
        this.cardType = cardType;
        this.cardNo = cardNo;
        this.bankName = bankName;
    }

    public int getCardType() { return cardType; }
    public String getCardNo() { return cardNo; }
    public String getBankName() { return bankName; }
}
