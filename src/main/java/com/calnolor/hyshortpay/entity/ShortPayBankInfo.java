/*
 * Describes one bound quick-pay card, with every data field set in the constructor; only the list
 * row view can change later. The bank id is derived from the signed bank code, whose sign alone
 * carries the debit or credit kind.
 */
package com.calnolor.hyshortpay.entity;

import com.calnolor.hyshortpay.ui.widget.SlideView;

/**
 * 已绑定的快捷支付卡。bankCode 正数为借记卡、负数为信用卡，bankId 是银行编号
 */
public class ShortPayBankInfo {

    private int bankId;
    private int bankCode;
    private int cardType;
    private String cardNumber;
    private String bankCardNum;
    private String bindId;
    private String bindAuthCode;
    private String agentBillId;
    private String bankName;
    private String token;
    /**
     * Row view attached by the list for this card; null until setSlideView is called.
     */
    private SlideView slideView;

    public ShortPayBankInfo(int bankCode, int cardType, String cardNumber, String bankCardNum, String bindId,
                            String bindAuthCode, String agentBillId, String bankName, String token) {
        // The absolute value drops the sign so both card kinds share one bank id; e.g. bankCode -3
        // and 3 both give bankId 3. Math.abs leaves Integer.MIN_VALUE negative.
        this.bankId = Math.abs(bankCode);
        this.bankCode = bankCode;
        this.cardType = cardType;
        this.cardNumber = cardNumber;
        this.bankCardNum = bankCardNum;
        this.bindId = bindId;
        this.bindAuthCode = bindAuthCode;
        this.agentBillId = agentBillId;
        this.bankName = bankName;
        this.token = token;
    }

    public int getBankId() { return bankId; }
    public int getBankCode() { return bankCode; }
    public int getCardType() { return cardType; }
    public String getCardNumber() { return cardNumber; }
    public String getBankCardNum() { return bankCardNum; }
    public String getBindId() { return bindId; }
    public String getBindAuthCode() { return bindAuthCode; }
    public String getAgentBillId() { return agentBillId; }
    public String getBankName() { return bankName; }
    public String getToken() { return token; }
    public SlideView getSlideView() { return slideView; }
    public void setSlideView(SlideView slideView) { this.slideView = slideView; }
}
