package com.calnolor.hyshortpay.entity;

/**
 * 充值卡/游戏卡/骏卡的输入规则（BaseActivity.applyPaymentInfo 读取），
 * 每个取值对应网关的键：
 * enabled NoHas, minAmount NoMinLen, maxAmount NoMaxLen, sortOrder NoCharacterSet, iconUrl NoValidRegex,
 * visible PwdHas, quota PwdMinLen, dailyLimit PwdMaxLen, monthlyLimit PwdCharacterSet, remark PwdValidRegex,
 * merchantId card_par_list（面值，逗号分隔）
 */
public class ProductInfo {

    private boolean enabled;
    private int minAmount;
    private int maxAmount;
    private int sortOrder;
    private String iconUrl;
    private boolean visible;
    private int quota;
    private int dailyLimit;
    private int monthlyLimit;
    private String remark;
    private String merchantId;

    public ProductInfo(boolean enabled, int minAmount, int maxAmount, int sortOrder, String iconUrl,
                       boolean visible, int quota, int dailyLimit, int monthlyLimit, String remark, String merchantId) {
        this.enabled = enabled;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.sortOrder = sortOrder;
        this.iconUrl = iconUrl;
        this.visible = visible;
        this.quota = quota;
        this.dailyLimit = dailyLimit;
        this.monthlyLimit = monthlyLimit;
        this.remark = remark;
        this.merchantId = merchantId;
    }

    public boolean isEnabled() { return enabled; }
    public int getMinAmount() { return minAmount; }
    public int getMaxAmount() { return maxAmount; }
    public int getSortOrder() { return sortOrder; }
    public String getIconUrl() { return iconUrl; }
    public boolean isVisible() { return visible; }
    public int getQuota() { return quota; }
    public int getDailyLimit() { return dailyLimit; }
    public int getMonthlyLimit() { return monthlyLimit; }
    public String getRemark() { return remark; }
    public String getMerchantId() { return merchantId; }
}
