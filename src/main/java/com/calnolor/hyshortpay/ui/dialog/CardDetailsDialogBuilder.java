/*
 * Collects the texts for CardDetailsDialog and packs them into its argument Bundle.
 * prepareArguments writes each text under the DialogParam key that CardDetailsDialog.build reads.
 * prompt and neutralText have no setters, so they stay null and the dialog gets no message and no
 * neutral button.
 */
package com.calnolor.hyshortpay.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.calnolor.hyshortpay.ui.dialog.base.BaseDialogBuilder;

public class CardDetailsDialogBuilder extends BaseDialogBuilder {

    private CharSequence title;
    private CharSequence prompt;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private CharSequence neutralText;

    @Override
    protected BaseDialogBuilder getBuilder() {
        return self();
    }

    public CardDetailsDialogBuilder(FragmentManager fm, Class clazz) {
        super(fm, clazz);
    }

    public CardDetailsDialogBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * The resource is resolved to a string now with the given context, so the Bundle carries text
     * rather than a resource id.
     */
    public CardDetailsDialogBuilder setPositiveText(Context context, int resId) {
        positiveText = context.getString(resId);
        return this;
    }

    public CardDetailsDialogBuilder setNegativeText(Context context, int resId) {
        negativeText = context.getString(resId);
        return this;
    }

    @Override
    protected Bundle prepareArguments() {
        // Null entries are stored as they are, and the dialog treats null or empty text as leaving
        // that part out.
        Bundle args = new Bundle();
        args.putCharSequence(com.calnolor.hyshortpay.constant.DialogParam.DIALOG_TITLE.getKey(), title);
        args.putCharSequence(com.calnolor.hyshortpay.constant.DialogParam.DIALOG_PROMPT.getKey(), prompt);
        args.putCharSequence(com.calnolor.hyshortpay.constant.DialogParam.DIALOG_BUTTON_POSITIVE.getKey(), positiveText);
        args.putCharSequence(com.calnolor.hyshortpay.constant.DialogParam.DIALOG_BUTTON_NEGATIVE.getKey(), negativeText);
        args.putCharSequence(com.calnolor.hyshortpay.constant.DialogParam.DIALOG_BUTTON_NEUTRAL.getKey(), neutralText);
        return args;
    }

    protected CardDetailsDialogBuilder self() {
        return this;
    }
}
