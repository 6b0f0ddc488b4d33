/*
 * Holds a single token string, null until filled reflectively.
 */
package com.example.haitao.fdc.bean.perbean;

public class TokenMod {
    private String token;

    public String getToken() {
        return token;
    }
}
