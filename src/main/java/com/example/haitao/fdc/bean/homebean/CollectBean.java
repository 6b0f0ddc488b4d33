/*
 * Holds one int, shoucang, which defaults to 0 when never set.
 */
package com.example.haitao.fdc.bean.homebean;

public class CollectBean {
    private int shoucang;

    public int getShoucang() {
        return shoucang;
    }
}
