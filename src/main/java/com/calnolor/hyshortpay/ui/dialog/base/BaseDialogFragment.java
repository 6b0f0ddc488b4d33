/*
 * Builds every dialog's window in code. onCreateDialog reads the request code and outside-touch
 * flag that BaseDialogBuilder put in the arguments, and lets the subclass fill a Builder in build.
 * The view that Builder.create makes becomes the dialog's content. The Builder stacks title,
 * message and an optional custom view vertically, then adds a row of up to three equal-width
 * buttons. getDialogListeners lets subclasses find the objects to notify about a button press.
 */
package com.calnolor.hyshortpay.ui.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框基类：子类在 build 里填好标题、内容和按钮，这里组成对话框
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /** 请求码，回调时交给宿主 */
    protected int dialogId;

    protected abstract Builder build(Builder builder);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the arguments set by BaseDialogBuilder.show; without them getArguments returns
        // null.
        Bundle args = getArguments();
        dialogId = args.getInt(BaseDialogBuilder.ARG_REQUEST_CODE);
        Dialog dialog = new Dialog(getActivity());
        // Any title is drawn as a TextView inside the content, so the window's own title bar is
        // removed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(build(new Builder(getActivity())).create());
        // A missing key reads as false.
        dialog.setCanceledOnTouchOutside(args.getBoolean(BaseDialogBuilder.ARG_CANCELED_ON_TOUCH_OUTSIDE));
        return dialog;
    }

    /**
     * 实现了 listenerClass 的目标 Fragment 和宿主 Activity
     */
    protected <T> List<T> getDialogListeners(Class<T> listenerClass) {
        List<T> listeners = new ArrayList<T>();
        // The target fragment is checked first, then the activity; if both implement the
        // interface, both are returned, target first.
        if (listenerClass.isInstance(getTargetFragment())) {
            listeners.add(listenerClass.cast(getTargetFragment()));
        }
        if (listenerClass.isInstance(getActivity())) {
            listeners.add(listenerClass.cast(getActivity()));
        }
        return listeners;
    }

    public static class Builder {

        private final Context context;
        private CharSequence title, message;
        private View view;
        /**
         * Index 0 is negative, 1 neutral and 2 positive; a null text means that button is left
         * out.
         */
        private final CharSequence[] buttonTexts = new CharSequence[3];
        private final View.OnClickListener[] buttonListeners = new View.OnClickListener[3];

        Builder(Context context) {
            this.context = context;
        }

        public LayoutInflater getLayoutInflater() {
            return LayoutInflater.from(context);
        }

        public void setTitle(CharSequence title) {
            this.title = title;
        }

        public void setMessage(CharSequence message) {
            this.message = message;
        }

        public void setView(View view) {
            this.view = view;
        }

        // 按钮从左到右：取消、中性、确定
        public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
            buttonTexts[0] = text;
            buttonListeners[0] = listener;
        }

        public void setNeutralButton(CharSequence text, View.OnClickListener listener) {
            buttonTexts[1] = text;
            buttonListeners[1] = listener;
        }

        public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
            buttonTexts[2] = text;
            buttonListeners[2] = listener;
        }

        View create() {
            // 16 dp in pixels, truncated rather than rounded; e.g. density 2.0 gives 32 px and
            // 1.33 gives 21.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            // Title then message, each only when non-empty, so a dialog without a title has no
            // blank line at the top.
            for (CharSequence text : new CharSequence[]{title, message}) {
                if (!TextUtils.isEmpty(text)) {
                    TextView textView = new TextView(context);
                    textView.setText(text);
                    root.addView(textView);
                }
            }
            if (view != null) {
                root.addView(view);
            }
            LinearLayout buttons = new LinearLayout(context);
            for (int i = 0; i < buttonTexts.length; i++) {
                if (buttonTexts[i] != null) {
                    Button button = new Button(context);
                    button.setText(buttonTexts[i]);
                    button.setOnClickListener(buttonListeners[i]);
                    // Zero width with weight 1 splits the row evenly among the buttons present;
                    // e.g. two buttons each get half.
                    buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                }
            }
            // The button row is always added, even when it holds no buttons.
            root.addView(buttons);
            return root;
        }
    }
}
