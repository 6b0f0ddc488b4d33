/*
 * Package-private holder whose static getInstance returns the stored instance field.
 */
package com.example.haitao.fdc.lookforclothnew.other;

class TekInfo {
    private static TekInfo instance = null;
    public static TekInfo getInstance() {
        return instance;
    }
}
