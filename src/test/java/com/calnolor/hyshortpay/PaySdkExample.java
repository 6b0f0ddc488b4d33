package com.calnolor.hyshortpay;

import android.os.Bundle;

import com.calnolor.hyshortpay.ui.activity.ShortPayWelcomeActivity;
import com.calnolor.hyshortpay.ui.activity.ShrotPayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * README example, not part of the test run:
 * mvn -q -B test -Dtest=PaySdkExample -Dtid=TOKEN1 -Daid=1001 -Dbn=BILL1
 * starts the SDK from a plain activity, leaves it from the first screen (Back, confirm) and
 * prints the JSON the host's callback receives.
 */
@RunWith(RobolectricTestRunner.class)
public class PaySdkExample {

    @Test
    public void startAndPrintTheCallback() throws Exception {
        Sdk.reset();
        Bundle params = new Bundle();
        params.putString("tid", System.getProperty("tid", "TOKEN1"));
        params.putInt("aid", Integer.parseInt(System.getProperty("aid", "1001")));
        params.putString("bn", System.getProperty("bn", "BILL1"));
        Sdk.start(params);
        Sdk.next(ShortPayWelcomeActivity.class);
        Sdk.back(Sdk.next(ShrotPayMainActivity.class));
        Sdk.confirmExit();
        System.out.println(Sdk.callback());
    }
}
