/*
 * Fixes the Bundle key string for each dialog parameter so builders and dialogs use the same
 * names; getKey returns the string given to each constant.
 */
package com.calnolor.hyshortpay.constant;

/**
 * 对话框参数在 arguments Bundle 里的键
 */
public enum DialogParam {
    DIALOG_TITLE("dialog_title"),
    DIALOG_PROMPT("dialog_prompt"),
    DIALOG_BUTTON_POSITIVE("dialog_button_positive"),
    DIALOG_BUTTON_NEGATIVE("dialog_button_negative"),
    DIALOG_BUTTON_NEUTRAL("dialog_button_neutral");

    private final String key;

    DialogParam(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
