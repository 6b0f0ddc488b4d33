/*
 * Holds only an int state, read through getState, which stays 0 if never populated.
 */
package com.example.haitao.fdc.bean.shopbean;

public class ShopCarUpLoadImageBean {
    private int state;

    public int getState() {
        return state;
    }
}
