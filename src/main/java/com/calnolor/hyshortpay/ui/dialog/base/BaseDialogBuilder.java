/*
 * Base for fluent dialog builders: each setter returns getBuilder() so a subclass can keep
 * chaining with its own type. show() asks the subclass for its argument Bundle and adds the
 * request code and outside-touch flag under the keys BaseDialogFragment reads back. It then
 * instantiates the dialog class by name and shows it.
 */
package com.calnolor.hyshortpay.ui.dialog.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 对话框构建器：子类准备对话框的 arguments，这里补上请求码和取消方式后显示对话框
 */
public abstract class BaseDialogBuilder {

    /**
     * Package-private keys shared with BaseDialogFragment, which reads them in onCreateDialog.
     */
    static final String ARG_REQUEST_CODE = "request_code";
    static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "canceled_on_touch_outside";

    private final FragmentManager fragmentManager;
    private final Class<?> dialogClass;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * Stays 0 if setRequestCode is never called.
     */
    private int requestCode;

    public BaseDialogBuilder(FragmentManager fragmentManager, Class dialogClass) {
        this.fragmentManager = fragmentManager;
        this.dialogClass = dialogClass;
    }

    protected abstract BaseDialogBuilder getBuilder();

    protected abstract Bundle prepareArguments();

    public abstract BaseDialogBuilder setPositiveText(Context context, int resId);

    public abstract BaseDialogBuilder setNegativeText(Context context, int resId);

    public BaseDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return getBuilder();
    }

    public BaseDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return getBuilder();
    }

    public BaseDialogBuilder setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return getBuilder();
    }

    public void show(Context context) {
        Bundle args = prepareArguments();
        args.putInt(ARG_REQUEST_CODE, requestCode);
        args.putBoolean(ARG_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside);
        // Created through Fragment.instantiate with the arguments attached, so the framework can
        // recreate the dialog with them. dialogClass must extend BaseDialogFragment or the cast
        // throws ClassCastException.
        BaseDialogFragment dialog = (BaseDialogFragment) Fragment.instantiate(context, dialogClass.getName(), args);
        // cancelable is applied to the fragment directly rather than put into the Bundle.
        dialog.setCancelable(cancelable);
        // The simple class name serves as the fragment tag.
        dialog.show(fragmentManager, dialogClass.getSimpleName());
    }
}
