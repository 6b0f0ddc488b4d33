/*
 * Mutable bean that gathers return values from initialization and payment, so later screens and
 * the callback read them from one place. Fields are filled piecemeal through setters as each step
 * finishes. Any field not yet reached keeps its default of null or 0. Note that status therefore
 * starts at 0, which the status codes read as processing, not as failure.
 */
package com.calnolor.hyshortpay.entity;

/**
 * 初始化或支付的返回信息，结果页和回调从这里取值
 */
public class PaymentReturnInfo {

    private String tokenId;
    /** 1 成功 0 处理中 -1 失败 -2 取消 */
    private int status;
    /**
     * The order id is a long while payAmt, totalAmt and amount are strings; none of them is parsed
     * or checked here.
     */
    private long orderId;
    private String payAmt;
    private String totalAmt;
    private int payType;
    /**
     * resultCode, amount, cardNo, cardType and bankName have setters but no getters in this class,
     * so code outside it can only write them.
     */
    private String resultCode;
    private String amount;
    // 支付结果查询带回的卡信息
    private String cardNo;
    private int cardType;
    private String bankName;
    // 快捷支付初始化
    private String shortPayToken;
    private String initToken;
    private String authUid;
    // 网银支付页面地址
    private String url;
    // 网关已登记的持卡人信息，绑卡页预填
    private String cardNumber;
    private String holderName;
    private String phoneNumber;
    private String idNumber;

    public String getTokenId() { return tokenId; }
    public void setTokenId(String tokenId) { this.tokenId = tokenId; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getOrderId() { return orderId; }
    public void setOrderId(long orderId) { this.orderId = orderId; }
    public String getPayAmt() { return payAmt; }
    public void setPayAmt(String payAmt) { this.payAmt = payAmt; }
    public String getTotalAmt() { return totalAmt; }
    public void setTotalAmt(String totalAmt) { this.totalAmt = totalAmt; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public void setResultCode(String resultCode) { this.resultCode = resultCode; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public void setCardType(int cardType) { this.cardType = cardType; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getShortPayToken() { return shortPayToken; }
    public void setShortPayToken(String shortPayToken) { this.shortPayToken = shortPayToken; }
    public String getInitToken() { return initToken; }
    public void setInitToken(String initToken) { this.initToken = initToken; }
    public String getAuthUid() { return authUid; }
    public void setAuthUid(String authUid) { this.authUid = authUid; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getCardNumber() { return cardNumber; }
    public String getHolderName() { return holderName; }
    public void setHolderName(String holderName) { this.holderName = holderName; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public String getIdNumber() { return idNumber; }
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
}
