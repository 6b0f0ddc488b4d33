/*
 * Shows a dialog that collects a CVV2 code and an expiry date, each field with a button that
 * clears it. build reads the title, the prompt and up to three button texts from the fragment
 * arguments, which CardDetailsDialogBuilder.prepareArguments writes under the same DialogParam
 * keys. Each button is added only when its text is non-empty. Results go out through listeners
 * registered on the base fragment: DialogCallback receives both values, DialogDismissListener a
 * cancel and DialogUnbindListener an unbind, each tagged with dialogId.
 */
package com.calnolor.hyshortpay.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.ui.dialog.base.BaseDialogFragment;
import com.calnolor.hyshortpay.ui.dialog.listener.DialogCallback;
import com.calnolor.hyshortpay.ui.dialog.listener.DialogDismissListener;
import com.calnolor.hyshortpay.ui.dialog.listener.DialogUnbindListener;
import com.calnolor.hyshortpay.utils.BundleParams;

/**
 * 输入CVV2和有效期的dialog
 */
public class CardDetailsDialog extends BaseDialogFragment {

    /**
     * Views from the inflated dialog_edit_text layout, read later by the text watchers and click
     * handlers.
     */
    private EditText cvvEditText;
    private EditText expiryDateEditText;

    private ImageButton cvvClearButton;
    private ImageButton expiryDateClearButton;

    @Override
    protected BaseDialogFragment.Builder build(final BaseDialogFragment.Builder builder) {
        CharSequence title = BundleParams.getInstance().getCharSequence(getArguments(), com.calnolor.hyshortpay.constant.DialogParam.DIALOG_TITLE.getKey());
        CharSequence prompt = BundleParams.getInstance().getCharSequence(getArguments(), com.calnolor.hyshortpay.constant.DialogParam.DIALOG_PROMPT.getKey());
        CharSequence positiveText = BundleParams.getInstance().getCharSequence(getArguments(), com.calnolor.hyshortpay.constant.DialogParam.DIALOG_BUTTON_POSITIVE.getKey());
        CharSequence negativeText = BundleParams.getInstance().getCharSequence(getArguments(), com.calnolor.hyshortpay.constant.DialogParam.DIALOG_BUTTON_NEGATIVE.getKey());
        CharSequence neutralText = BundleParams.getInstance().getCharSequence(getArguments(), com.calnolor.hyshortpay.constant.DialogParam.DIALOG_BUTTON_NEUTRAL.getKey());

        View content = builder.getLayoutInflater().inflate(R.layout.dialog_edit_text, null);
        cvvEditText = (EditText) content.findViewById(R.id.heepay_etCvv);
        expiryDateEditText = (EditText) content.findViewById(R.id.heepay_etExpiryDate);
        cvvClearButton = (ImageButton) content.findViewById(R.id.heepay_ibCvvEmpty);
        expiryDateClearButton = (ImageButton) content.findViewById(R.id.heepay_ibExpiryDateEmpty);

        // Must follow the findViewById calls, because the listeners attach to these views.
        bindListeners();

        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        if (!TextUtils.isEmpty(prompt)) {
            builder.setMessage(prompt);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent while either field is empty, and the dialog then stays open.
                    // Because dismiss sits inside the loop, a tap does nothing when no
                    // DialogCallback is registered. Otherwise each callback receives a Bundle
                    // whose cvv2 and expiry_date keys hold the raw text as typed.
                    for (DialogCallback callback : getDialogListeners(DialogCallback.class)) {
                        if (TextUtils.isEmpty(cvvEditText.getText()) || TextUtils.isEmpty(expiryDateEditText.getText())) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("cvv2", cvvEditText.getText().toString());
                        bundle.putString("expiry_date", expiryDateEditText.getText().toString());
                        callback.onDialogResult(dialogId, bundle);
                        dismiss();
                    }
                }
            });
        }

        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every DialogDismissListener is told of the cancel before dismissing; with
                    // none registered the dialog simply closes.
                    for (DialogDismissListener dismissListener : getDialogListeners(DialogDismissListener.class)) {
                        dismissListener.onDialogCancelled(dialogId);
                    }
                    dismiss();
                }
            });
        }

        if (!TextUtils.isEmpty(neutralText)) {
            builder.setNeutralButton(neutralText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every DialogUnbindListener receives dialogId before the dialog closes,
                    // whether or not any is registered.
                    for (DialogUnbindListener unbindListener : getDialogListeners(DialogUnbindListener.class)) {
                        unbindListener.onUnbind(dialogId);
                    }
                    dismiss();
                }
            });
        }

        // The content is attached after the buttons are configured, and the title is applied again
        // when present.
        builder.setView(content);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    private void bindListeners() {
        cvvEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the field has text; setText(null) from the
                // clear button also fires this and hides the button again.
                if (TextUtils.isEmpty(cvvEditText.getText().toString())) {
                    cvvClearButton.setVisibility(View.GONE);
                } else {
                    cvvClearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        expiryDateEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same visibility rule for the expiry field's clear button.
                if (TextUtils.isEmpty(expiryDateEditText.getText().toString())) {
                    expiryDateClearButton.setVisibility(View.GONE);
                } else {
                    expiryDateClearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        cvvClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cvvEditText.setText(null);
            }
        });

        expiryDateClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expiryDateEditText.setText(null);
            }
        });
    }

    /**
     * Entry point that returns a builder bound to this dialog class, which carries the texts into
     * this dialog's arguments.
     */
    public static CardDetailsDialogBuilder newInstance(FragmentManager fm) {
        return new CardDetailsDialogBuilder(fm, CardDetailsDialog.class);
    }
}
