/*
 * Ties several EditTexts to one button. A shared TextWatcher rechecks every field after any edit,
 * enables the button only when none is blank after trimming, and passes the same result to a
 * static listener. The listener is a single static slot, so the last setChangeListener call
 * applies to every textChangeListener instance, and it hears only edits made after it is set.
 */
package com.example.haitao.fdc.lookforclothnew.other;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入框都填了内容时按钮可用：每次输入变化都把结果告诉 setChangeListener 设置的监听
 */
public class WorksSizeCheckUtil {
    /**
     * Held statically, so it stays reachable after the screen that set it is gone, until it is
     * replaced or set to null.
     */
    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public static class textChangeListener {
        private final TextView button;
        private EditText[] editTexts;

        public textChangeListener(TextView button) {
            this.button = button;
        }

        /**
         * The button state changes only on the first edit; until then it keeps the enabled state
         * it already had. Calling this again adds another watcher to each field and replaces the
         * array that allFilled checks.
         */
        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    boolean allFilled = allFilled();
                    button.setEnabled(allFilled);
                    if (mChangeListener != null) {
                        mChangeListener.textChange(allFilled);
                    }
                }
            };
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(watcher);
            }
            return this;
        }

        private boolean allFilled() {
            for (EditText editText : editTexts) {
                // Trimming makes a field holding only spaces count as empty, which keeps the
                // button disabled.
                if (editText.getText().toString().trim().length() == 0) {
                    return false;
                }
            }
            return true;
        }
    }
}
