/*
 * Holds a message and an int state. state reads 0 whenever it was never populated.
 */
package com.example.haitao.fdc.bean.shopbean;

public class ShopCarDaHuoAdd {
    private String msg;
    private int state;

    public String getMsg() {
        return msg;
    }

    public int getState() {
        return state;
    }
}
