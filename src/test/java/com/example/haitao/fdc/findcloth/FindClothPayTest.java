/*
 * Opens the pay screen for request 10006 with one sample and no return post, and expects a fee of
 * 20.00. The first click goes through WxpayUtil as it is and must end in the unpaid toast with no
 * screen started. The second click runs with setPaidForTest(true) and must start
 * FindClothPayResultActivity, whose button passes the request number on to express entry.
 */
package com.example.haitao.fdc.findcloth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.FindClothPayInfoActivity;
import com.example.haitao.fdc.lookforclothnew.activity.FindClothPayResultActivity;
import com.example.haitao.fdc.lookforclothnew.activity.InputExpressInfoActivity;
import com.example.haitao.fdc.utils.WxpayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The fee of a request; WeChat pay answers unpaid, then (this test's own call) paid → the result screen. */
@RunWith(RobolectricTestRunner.class)
public class FindClothPayTest {
    @Test
    public void payTheFee() throws Exception {
        FdcServer.start();
        FcLogin.as();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FindClothPayInfoActivity.class)
                .putExtra("fabric_sample_ticket", "10006").putExtra("clothsize", "1").putExtra("backtag", "0");
        FindClothPayInfoActivity pay = Robolectric.buildActivity(FindClothPayInfoActivity.class, start).setup().get();
        TextView button = pay.findViewById(R.id.tv_gopay);
        // The wait covers both the button label and tv_sun, because the server's reply fills both.
        Wait.until(() -> "支付20.00元".equals(button.getText().toString())
                && "20元".equals(((TextView) pay.findViewById(R.id.tv_sun)).getText().toString()));

        button.performClick();
        Wait.until(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // A null here means the unpaid answer started no screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        // The intent is held in a one-element array so the polling lambda can store it, since a
        // lambda may only capture effectively final locals.
        Intent[] result = new Intent[1];
        WxpayUtil.setPaidForTest(true);
        try {
            button.performClick();
            Wait.until(() -> (result[0] = shadowOf(pay).getNextStartedActivity()) != null);
        } finally {
            WxpayUtil.setPaidForTest(false);
        }
        assertEquals(FindClothPayResultActivity.class.getName(), result[0].getComponent().getClassName());
        FindClothPayResultActivity done = Robolectric.buildActivity(FindClothPayResultActivity.class, result[0]).setup().get();
        assertEquals("订单完成支付完成 \n订单编号:10006", ((TextView) done.findViewById(R.id.tv_ordernum)).getText().toString());
        done.findViewById(R.id.tv_lookorder).performClick();
        Intent express = shadowOf(done).getNextStartedActivity();
        assertEquals(InputExpressInfoActivity.class.getName(), express.getComponent().getClassName());
        // The request number travels on as the find_order_id extra.
        assertEquals("10006", express.getStringExtra("find_order_id"));
    }
}
