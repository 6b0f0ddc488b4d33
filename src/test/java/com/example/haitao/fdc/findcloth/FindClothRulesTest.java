/*
 * Checks two server rules through the screens, each test starting after signIn has started
 * FdcServer and logged in. Paying request 10002 a second time is refused. Express details are
 * refused for the unpaid 10006 but accepted for 10002, and the accepted parcel must then appear on
 * 10002's row and on its sample list. The test reuses the row and text helpers from
 * SeekClothResultTest.
 */
package com.example.haitao.fdc.findcloth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.FindClothPayInfoActivity;
import com.example.haitao.fdc.lookforclothnew.activity.InputExpressInfoActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothListActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothResultAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The find-cloth rules: what a fee and a parcel need, and the parcel found by the app's condition. */
@RunWith(RobolectricTestRunner.class)
public class FindClothRulesTest {
    /**
     * Runs before each test, so every test begins with a started server and a logged-in user.
     */
    @Before
    public void signIn() throws Exception {
        FdcServer.start();
        FcLogin.as();
    }

    @Test
    public void aPaidFeeIsNotPaidAgain() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FindClothPayInfoActivity.class)
                .putExtra("fabric_sample_ticket", "10002").putExtra("clothsize", "2").putExtra("backtag", "1");
        FindClothPayInfoActivity pay = Robolectric.buildActivity(FindClothPayInfoActivity.class, start).setup().get();
        TextView button = pay.findViewById(R.id.tv_gopay);
        // With clothsize 2 and backtag 1 the server prices the request at 40.00, which the wait
        // checks before the click.
        Wait.until(() -> "支付40.00元".equals(button.getText().toString()));
        button.performClick();
        // The "already paid" toast is the expected answer in place of a new payment.
        Wait.until(() -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aParcelGoesOnlyWithAPaidRequestAndIsFoundByItsCode() {
        // Both calls send the same company and tracking number and differ only in the ticket, so
        // the refusal can come only from 10006's state.
        submitExpress("10006");
        Wait.until(() -> "找布单不存在或未支付".equals(ShadowToast.getTextOfLatestToast()));
        submitExpress("10002");
        Wait.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));

        SeekClothResultAcitvity tickets = Robolectric.buildActivity(SeekClothResultAcitvity.class).setup().get();
        RecyclerView rows = tickets.findViewById(R.id.rv_seek_result);
        Wait.until(() -> rows.getAdapter() != null);
        // row returns null when no row shows that text, so a missing row fails at the next line
        // rather than at an assertion.
        View sent = SeekClothResultTest.row(rows, R.id.tv_order, "找布单号：10002");
        assertEquals("订单状态：待投递", SeekClothResultTest.text(sent, R.id.tv_status));
        sent.findViewById(R.id.btn_see).performClick();
        Intent toList = shadowOf(tickets).getNextStartedActivity();
        SeekClothListActivity samples = Robolectric.buildActivity(SeekClothListActivity.class, toList).setup().get();
        TextView parcel = samples.findViewById(R.id.tv_pack_name);
        // The sample list must show the company just submitted for 10002.
        Wait.until(() -> "韵达快递".equals(parcel.getText().toString()));
    }

    /**
     * Builds InputExpressInfoActivity for one ticket, fills in the company and tracking number and
     * submits; the callers wait for the toast themselves.
     */
    private static void submitExpress(String ticket) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), InputExpressInfoActivity.class)
                .putExtra("find_order_id", ticket);
        InputExpressInfoActivity express = Robolectric.buildActivity(InputExpressInfoActivity.class, start).setup().get();
        ((EditText) express.findViewById(R.id.et_company)).setText("韵达快递");
        ((EditText) express.findViewById(R.id.et_number)).setText("4312009988");
        express.findViewById(R.id.tv_submit).performClick();
    }
}
