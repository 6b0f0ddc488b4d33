/*
 * Holds a code plus five String values named after order states, each stored and returned
 * unchanged through its own getter and setter. Every field is null until it is set.
 */
package com.example.haitao.fdc.bean.perbean;

/**
 * 我的订单
 */
public class ActionNumsBean {

    private String code;
    /**
     * All five state values are Strings rather than numbers, so showing them needs no conversion,
     * but arithmetic or comparison needs parsing and a null check.
     */
    private String wait_pay;
    private String wait_sending;
    private String wait_delivery;
    private String deal_state;
    private String eight_state;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getWait_pay() {
        return wait_pay;
    }

    public void setWait_pay(String wait_pay) {
        this.wait_pay = wait_pay;
    }

    public String getWait_sending() {
        return wait_sending;
    }

    public void setWait_sending(String wait_sending) {
        this.wait_sending = wait_sending;
    }

    public String getWait_delivery() {
        return wait_delivery;
    }

    public void setWait_delivery(String wait_delivery) {
        this.wait_delivery = wait_delivery;
    }

    public String getDeal_state() {
        return deal_state;
    }

    public void setDeal_state(String deal_state) {
        this.deal_state = deal_state;
    }

    public String getEight_state() {
        return eight_state;
    }

    public void setEight_state(String eight_state) {
        this.eight_state = eight_state;
    }
}
