/*
 * Drives one payment SDK session from a bare host activity under Robolectric. Order parameters
 * come from system properties, and the welcome screen is run by hand. The test then polls until
 * the gateway's reply makes the SDK start its first screen, and leaves through Back and the exit
 * dialog. The callback only prints the JSON it gets; nothing is asserted.
 */
package com.calnolor.hyshortpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.calnolor.hyshortpay.api.HYShortPayPlugin;
import com.calnolor.hyshortpay.listener.HYShortPayCallBack;
import com.calnolor.hyshortpay.ui.activity.ShortPayWelcomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * README example, not part of the test run:
 * mvn -q -B test -Dtest=PaySdkExample -Dsurefire.failIfNoSpecifiedTests=false -Dtid=T100 -Daid=1001 -Dbn=B100
 * A plain host activity starts the SDK and prints the JSON its callback receives; the user leaves
 * whatever first screen the SDK opens through Back and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkExample {

    @Test
    public void startAndPrintTheCallback() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("tid", System.getProperty("tid"));
        // aid must be given as an integer property; parseInt throws when it is missing or not
        // numeric.
        params.putInt("aid", Integer.parseInt(System.getProperty("aid")));
        params.putString("bn", System.getProperty("bn"));
        HYShortPayPlugin.getInstance().start(host, params, new HYShortPayCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                System.out.println(response);
            }
        });

        // Robolectric runs no started activity by itself: run the welcome screen, then the first
        // screen it opens once the gateway has answered on a pool thread.
        Robolectric.buildActivity(ShortPayWelcomeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Intent screen = null;
        // Each pass idles the main looper so posted gateway results run, then checks for a started
        // screen. Polling gives up after about ten seconds, leaving screen null.
        for (long end = System.currentTimeMillis() + 10000; screen == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            screen = shadowOf(host).getNextStartedActivity();
        }
        // The class is loaded by name from the intent, so this works whichever method screen the
        // SDK opens first.
        Activity first = Robolectric.buildActivity(Class.forName(screen.getComponent().getClassName()).asSubclass(Activity.class), screen).setup().get();
        // Only the key-down event is sent; it is enough to bring up the exit dialog that the next
        // line confirms.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getWindow().findViewById(R.id.tvExitEnter).performClick();
    }
}
