/*
 * Wraps a single int amount whose sign encodes the order state; the value is fixed at
 * construction.
 */
package com.calnolor.hyshortpay.entity;

/**
 * 订单状态：amount 大于 0 已支付（分），0 等待，小于 0 失败
 */
public class OrderInfo {

    private int amount;

    public OrderInfo(int amount) {
        this.amount = amount;
    }

    public int getAmount() { return amount; }
}
