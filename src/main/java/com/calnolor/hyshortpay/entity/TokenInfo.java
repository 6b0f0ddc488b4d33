package com.calnolor.hyshortpay.entity;

/**
 * 卡令牌，只作为 PaySession.setCardList 的元素类型
 */
public class TokenInfo {
}
