/*
 * Drives invoicing against FdcServer after logging in as the seed user. The apply screen lists
 * paid requests that have no invoice yet, select-all totals them, and the next button's intent is
 * carried into IssueBillActivity. That screen submits a title and a remark, and the history screen
 * then opens the newest bill's detail. The ApplyBillActivity controller is kept so that this same
 * screen can later be paused and resumed against the server state the earlier steps changed.
 */
package com.example.haitao.fdc.findcloth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.ApplyBillActivity;
import com.example.haitao.fdc.lookforclothnew.activity.BillDetailActivity;
import com.example.haitao.fdc.lookforclothnew.activity.BillHistroyActivity;
import com.example.haitao.fdc.lookforclothnew.activity.IssueBillActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** My paid, not yet invoiced requests → one invoice over all → its history and detail. */
@RunWith(RobolectricTestRunner.class)
public class ApplyBillTest {
    @Test
    public void invoiceThePaidRequests() throws Exception {
        FdcServer.start();
        FcLogin.as();
        // The controller is kept, not only the activity, because the last step calls
        // pause().resume() on this very instance.
        ActivityController<ApplyBillActivity> applying = Robolectric.buildActivity(ApplyBillActivity.class).setup();
        ApplyBillActivity apply = applying.get();
        RecyclerView rows = apply.findViewById(R.id.recyclerview_good);
        // paid (10002, 10003, 10004), not the unpaid 10001 and 10006 nor another user's 10005
        Wait.until(() -> rows.getAdapter().getItemCount() == 3);
        // Select-all comes first, so the 100.0 read from tv_all_money is the sum over all three
        // paid requests.
        apply.findViewById(R.id.tv_addselect).performClick();
        // Under Robolectric a RecyclerView binds no rows until it is measured and laid out, so the
        // list is given a size of 480 by 2000.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        assertEquals("¥100.0", ((TextView) apply.findViewById(R.id.tv_all_money)).getText().toString());
        apply.findViewById(R.id.btn_next).performClick();
        // getNextStartedActivity returns the intent the click started, and the test carries that
        // intent into the next screen so its extras arrive there.
        Intent issue = shadowOf(apply).getNextStartedActivity();
        assertEquals(IssueBillActivity.class.getName(), issue.getComponent().getClassName());

        IssueBillActivity bill = Robolectric.buildActivity(IssueBillActivity.class, issue).setup().get();
        // The form is filled only after the screen's dialog has closed.
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) bill.findViewById(R.id.et_title)).setText("陈霞");
        ((EditText) bill.findViewById(R.id.et_remark)).setText("请寄纸质发票");
        bill.findViewById(R.id.btn_finish).performClick();
        // The success toast is the only sign that the submit finished, and the history screen
        // below must not load before it or the new bill could be missing.
        Wait.until(() -> "请求成功".equals(ShadowToast.getTextOfLatestToast()));

        BillHistroyActivity history = Robolectric.buildActivity(BillHistroyActivity.class).setup().get();
        RecyclerView bills = history.findViewById(R.id.recyclerview_good);
        Wait.until(() -> bills.getAdapter() != null);
        bills.measure(0, 0);
        bills.layout(0, 0, 480, 2000);
        // Position 0 is taken to be the bill just issued.
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Intent toDetail = shadowOf(history).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, toDetail).setup().get();
        RecyclerView orders = detail.findViewById(R.id.recyclerview_good);
        Wait.until(() -> orders.getAdapter() != null);
        // The three orders and the 100.00 amount match the selection made on the apply screen.
        assertEquals(3, orders.getAdapter().getItemCount());
        assertEquals("发票金额：100.00元", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("备注：请寄纸质发票", ((TextView) detail.findViewById(R.id.tv_other)).getText().toString());

        // invoiced requests are not offered again
        ApplyBillActivity again = Robolectric.buildActivity(ApplyBillActivity.class).setup().get();
        RecyclerView left = again.findViewById(R.id.recyclerview_good);
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, left.getAdapter().getItemCount());

        // back on the first list, the invoiced requests are no longer selected
        applying.pause().resume();
        Wait.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        apply.findViewById(R.id.btn_next).performClick();
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
    }
}
