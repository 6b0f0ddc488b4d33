/*
 * Callback interface receiving a single boolean whenever text availability is reported.
 */
package com.example.haitao.fdc.lookforclothnew.other;

public interface IEditTextChangeListener {
    public void textChange(boolean isAvailable);
}
