/*
 * Holds a single src string, null until filled reflectively.
 */
package com.example.haitao.fdc.bean.homebean;

public class HetongPayBean {
    private String src;

    public String getSrc() {
        return src;
    }
}
