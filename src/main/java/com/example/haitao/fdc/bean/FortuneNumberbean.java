/*
 * Holds an untyped code list and an int state, which is 0 when unset.
 */
package com.example.haitao.fdc.bean;

import java.util.List;

public class FortuneNumberbean {
    private List<Object> code;
    private int state;

    public List<Object> getCode() {
        return code;
    }

    public int getState() {
        return state;
    }
}
