/*
 * Starts the take-back screen for the unpaid request 10001 at point 1, switches the return to
 * post, and picks an address through AddressActivity's result. Next must start
 * FindClothPayInfoActivity with backtag 1, and that pay screen must show the fee for one sample.
 */
package com.example.haitao.fdc.findcloth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.FindClothPayInfoActivity;
import com.example.haitao.fdc.lookforclothnew.activity.TakeBackStyleActivity;
import com.example.haitao.fdc.ui.activity.AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fdcserver.FdcServer;

/** Samples sent back by post to a picked address → the fee of the request, on the pay screen. */
@RunWith(RobolectricTestRunner.class)
public class TakeBackStyleTest {
    @Test
    public void returnByPostToAPickedAddress() throws Exception {
        FdcServer.start();
        FcLogin.as();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TakeBackStyleActivity.class)
                .putExtra("fabric_sample_ticket", "10001").putExtra("tag", "0")
                .putExtra("clothsize", "1").putExtra("group_role_id", "1");
        TakeBackStyleActivity a = Robolectric.buildActivity(TakeBackStyleActivity.class, start).setup().get();
        // The store name showing means the screen's first load has finished.
        Wait.until(() -> "投递点:中大布匹市场服务点".equals(((TextView) a.findViewById(R.id.tv_store_name)).getText().toString()));

        ((Switch) a.findViewById(R.id.sw_style)).setChecked(true);
        // A fixed loop is used because no default address may ever come: about half a second in
        // all, idling the main looper each time so that any reply already posted runs before the
        // picked address is delivered.
        for (int i = 0; i < 20; i++) { // the default address, if any, arrives first
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        a.findViewById(R.id.rl_backaddress).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), pick.getComponent().getClassName());
        // The result carries name, address and phone as the extras the screen reads.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "陈霞")
                .putExtra("address", "广东省广州市天河区体育西路101号").putExtra("phone", "13800138000"));
        a.findViewById(R.id.btn_next).performClick();
        Intent[] pay = new Intent[1];
        Wait.until(() -> (pay[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(FindClothPayInfoActivity.class.getName(), pay[0].getComponent().getClassName());
        // backtag 1 follows from the post switch being on.
        assertEquals("1", pay[0].getStringExtra("backtag"));

        FindClothPayInfoActivity info = Robolectric.buildActivity(FindClothPayInfoActivity.class, pay[0]).setup().get();
        // The pay screen shows 20.00 for one sample.
        Wait.until(() -> "20.00元".equals(((TextView) info.findViewById(R.id.tv_pay)).getText().toString()));
    }
}
