/*
 * Holds a single src string, null until filled reflectively.
 */
package com.example.haitao.fdc.bean.perbean;

public class CkjybgBean {
    private String src;

    public String getSrc() {
        return src;
    }
}
