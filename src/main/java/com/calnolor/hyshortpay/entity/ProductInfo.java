/*
 * Immutable input rules for a prepaid, game or ucard card. They cover whether a card number and a
 * password are asked for, their length ranges, character set code and validation pattern, plus the
 * allowed face values. All eleven values come through the constructor in the gateway key order
 * given above, and only getters follow, so a rule set cannot change after it is built.
 */
package com.calnolor.hyshortpay.entity;

/**
 * 充值卡/游戏卡/骏卡的输入规则（BaseActivity.applyPaymentInfo 读取），
 * 依次对应网关的键 NoHas, NoMinLen, NoMaxLen, NoCharacterSet, NoValidRegex,
 * PwdHas, PwdMinLen, PwdMaxLen, PwdCharacterSet, PwdValidRegex, card_par_list（面值，逗号分隔）
 */
public class ProductInfo {

    private boolean hasCardNo;
    /**
     * Minimum and maximum lengths are stored exactly as given; nothing here compares them with
     * each other.
     */
    private int cardNoMinLength;
    private int cardNoMaxLength;
    /**
     * The character set is an integer code whose meanings are not defined in this class.
     */
    private int cardNoCharset;
    private String cardNoRegex;
    private boolean hasPassword;
    private int passwordMinLength;
    private int passwordMaxLength;
    private int passwordCharset;
    private String passwordRegex;
    /**
     * Face values stay one comma-separated string; splitting them into choices is left to whoever
     * reads this object.
     */
    private String faceValues;

    public ProductInfo(boolean hasCardNo, int cardNoMinLength, int cardNoMaxLength, int cardNoCharset, String cardNoRegex,
                       boolean hasPassword, int passwordMinLength, int passwordMaxLength, int passwordCharset, String passwordRegex, String faceValues) {
        this.hasCardNo = hasCardNo;
        this.cardNoMinLength = cardNoMinLength;
        this.cardNoMaxLength = cardNoMaxLength;
        this.cardNoCharset = cardNoCharset;
        this.cardNoRegex = cardNoRegex;
        this.hasPassword = hasPassword;
        this.passwordMinLength = passwordMinLength;
        this.passwordMaxLength = passwordMaxLength;
        this.passwordCharset = passwordCharset;
        this.passwordRegex = passwordRegex;
        this.faceValues = faceValues;
    }

    public boolean hasCardNo() { return hasCardNo; }
    public int getCardNoMinLength() { return cardNoMinLength; }
    public int getCardNoMaxLength() { return cardNoMaxLength; }
    public int getCardNoCharset() { return cardNoCharset; }
    public String getCardNoRegex() { return cardNoRegex; }
    public boolean hasPassword() { return hasPassword; }
    public int getPasswordMinLength() { return passwordMinLength; }
    public int getPasswordMaxLength() { return passwordMaxLength; }
    public int getPasswordCharset() { return passwordCharset; }
    public String getPasswordRegex() { return passwordRegex; }
    public String getFaceValues() { return faceValues; }
}
