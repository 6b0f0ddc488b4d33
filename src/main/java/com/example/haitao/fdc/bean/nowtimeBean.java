/*
 * Holds one int time, 0 when unset; being an int, it cannot exceed 2147483647.
 */
package com.example.haitao.fdc.bean;

public class nowtimeBean {
    private int time;

    public int getTime() {
        return time;
    }
}
