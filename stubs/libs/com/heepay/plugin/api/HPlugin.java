/*
 * Plain stand-in for the Heepay payment plugin (com.heepay.plugin.api): billing is an outside
 * service and is not rebuilt. pay() charges nothing and answers through the calling activity's
 * onActivityResult, as the plugin does, with respCode "0", which the app's caller
 * (ImmediatelyPayaActivity) reads as not paid. Only a test's own call of setPaidForTest(true)
 * makes it answer "1" (paid).
 */
package com.heepay.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class HPlugin {
    private static final int REQUEST_CODE = 10;
    private static boolean paidForTest;

    private HPlugin() {
    }

    /** For tests only. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * The params string is ignored here, while the real plugin builds the payment order from it.
     */
    public static void pay(final Activity activity, String params) {
        final boolean paid = paidForTest;
        final Intent data = new Intent()
                .putExtra("respCode", paid ? "1" : "0")
                .putExtra("respMessage", paid ? "paid (test)" : "not paid: the payment plugin is a stand-in");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, REQUEST_CODE,
                            paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new IllegalStateException(e.getCause());
                } catch (NoSuchMethodException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot answer the payment", e);
                }
            }
        });
    }
}
