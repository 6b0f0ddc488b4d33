/*
 * Tests the my-contracts screen, BorrowingCardActivity, whose pager holds one list per contract
 * state. contract puts contracts straight into the backend's per-user agreement list, and
 * bulkOrder adds an unpaid bulk order whose agreement shows as one the user must sign. tab selects
 * a pager page and waits until its list shows a given row count, since each page loads on its own
 * once made. The tests cover listing by state, signing, viewing and downloading through pages the
 * backend serves, and cancelling on both sides.
 */
package com.example.haitao.fdc.orders;

import static com.example.haitao.fdc.orders.OrderInput.login;
import static com.example.haitao.fdc.orders.OrderInput.now;
import static com.example.haitao.fdc.orders.OrderInput.order;
import static com.example.haitao.fdc.orders.OrdersTest.get;
import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.order.InspectionOrderInfoActvity;
import com.example.haitao.fdc.personinfo.ui.BorrowingCardActivity;
import com.example.haitao.fdc.ui.activity.OrdDetAct;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;
import fdcserver.Orders;

/** My contracts by state; sign, view or download one; cancel one. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {
    /**
     * A fresh backend for each test, started before it.
     */
    private FdcServer s;

    @Before
    public void start() throws Exception {
        s = FdcServer.start();
    }

    /** A contract in the given state, added to the user's. */
    static JsonObject contract(String userId, String id, String type, String state) {
        // The template is parsed leniently, with unquoted keys and single quotes; the fields set
        // below are the ones each contract varies.
        JsonObject a = JsonParser.parseString("{order_id:0, order_sn:'', gorder_id:'', recipt_id:'', rec_type:6, status:'', status1:'',"
                + " agree_modified_time:'2024-05-01 10:00:00', goods_name:'FDC-102', goods_thumb:'', goods_number:'300',"
                + " goods_price:'28.00', totalPrice:'8400.00', order_amount:'8400.00', user_name:'张三'}").getAsJsonObject();
        a.addProperty("oagree_id", id);
        a.addProperty("fdccode", "HT" + id);
        a.addProperty("contracttype", type);
        a.addProperty("agree_status", state);
        // The object itself is returned after adding, and cancelAContract changes it afterwards to
        // alter the contract mid-test.
        Orders.agreementsOf(userId).add(a);
        return a;
    }

    /** A bulk order awaiting payment, with its agreement (as is_large makes them). */
    static void bulkOrder(FdcServer s, String userId, String orderId, String agreementId) {
        // Goods "7", one unit, awaiting payment; the returned order is then tied to its agreement.
        JsonObject o = order(s, userId, orderId, "7", 1, "待付款");
        o.addProperty("oagree_id", agreementId);
        // end_time lies 3600 past now(), which the to-sign row shows as a countdown of about an
        // hour.
        o.addProperty("end_time", String.valueOf(now() + 3600));
    }

    /** The list of tab `tab` (全部 … 已失效) once it shows `rows` rows. */
    static RecyclerView tab(BorrowingCardActivity a, int tab, int rows) {
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(tab);
        // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>";
        // the page may not exist yet or have no view, and its list may not be loaded, so every
        // step is checked.
        Wait.until(() -> {
            android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rl_whole);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
        });
        // Looked up again because the list found inside the wait cannot leave the lambda.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab)
                .getView().findViewById(R.id.rl_whole);
    }

    @Test
    public void contractsByState() {
        String u = login(s, "13709100000");
        // One contract per state: 等他签, 生效 with inspection receipt 91, 签约完成 tied to order 91003,
        // 已失效, and agreement 915 of the bulk order, to be signed.
        contract(u, "911", "买布合同", "等他签");
        contract(u, "912", "检验合同", "生效").addProperty("recipt_id", "91");
        order(s, u, "91003", "7", 2, "待发货");
        contract(u, "913", "买布合同", "签约完成").addProperty("order_id", 91003);
        contract(u, "914", "买布合同", "已失效");
        bulkOrder(s, u, "91005", "915");

        BorrowingCardActivity a = Robolectric.buildActivity(BorrowingCardActivity.class).setup().get();
        // 全部 holds all five.
        assertEquals(5, tab(a, 0, 5).getAdapter().getItemCount());
        View toSign = row(tab(a, 2, 1), 0);
        // The row's title is the type joined to a goods name by a hyphen.
        assertEquals("买布合同-FDC-101", text(toSign, R.id.tv_store_name));
        assertEquals("签约", text(toSign, R.id.btn_awiat_hetong));
        assertEquals(View.VISIBLE, toSign.findViewById(R.id.tv_buyer_ok).getVisibility());
        // The countdown starts at one hour; when read it shows 01:00 still or has just passed into
        // 00:59, and either is accepted.
        assertTrue(text(toSign, R.id.tv_buyer_ok).startsWith("00:59:") || text(toSign, R.id.tv_buyer_ok).startsWith("01:00:"));

        // A signed contract's order button opens order 91003; status1 is "2" for that 待发货 order.
        row(tab(a, 3, 1), 0).findViewById(R.id.btn_awiat_order).performClick();
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(OrdDetAct.class.getName(), order.getComponent().getClassName());
        assertEquals("91003", order.getStringExtra("order_id"));
        assertEquals("2", order.getStringExtra("status1"));
        // Tab 4 holds the 生效 inspection contract, whose button opens the inspection order by
        // receipt 91 instead.
        row(tab(a, 4, 1), 0).findViewById(R.id.btn_awiat_order).performClick();
        Intent inspection = shadowOf(a).getNextStartedActivity();
        assertEquals(InspectionOrderInfoActvity.class.getName(), inspection.getComponent().getClassName());
        assertEquals("91", inspection.getStringExtra("recipt_id"));
        // Tab 6 is 已失效; tab 5 is not visited.
        assertEquals(1, tab(a, 6, 1).getAdapter().getItemCount());
        // back to 要我签, whose view was made again: its list is loaded again
        assertEquals(1, tab(a, 2, 1).getAdapter().getItemCount());
    }

    @Test
    public void signViewAndDownload() throws Exception {
        String u = login(s, "13709200000");
        // A single agreement, 921, waiting on the user.
        bulkOrder(s, u, "92001", "921");

        BorrowingCardActivity a = Robolectric.buildActivity(BorrowingCardActivity.class).setup().get();
        View toSign = row(tab(a, 2, 1), 0);
        toSign.findViewById(R.id.btn_awiat_hetong).performClick();
        Intent see = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), see.getComponent().getClassName());
        // get fetches the page the web screen would show; its 签约 button sits inside a form.
        String page = get(see.getStringExtra("menuurl"));
        assertTrue(page.contains("状态：要我签") && page.contains("签约</button>"));
        // The action URL lies between action=" (8 characters, skipped) and the "><button that
        // closes the form tag; fetching it signs the contract.
        String sign = page.substring(page.indexOf("action=\"") + 8, page.indexOf("\"><button"));
        assertTrue(get(sign).contains("状态：签约完成"));

        toSign.findViewById(R.id.btn_download).performClick();
        // Download starts a chooser; the request itself is the VIEW intent it wraps, whose data is
        // the contract's address.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent download = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(get(download.getDataString()).contains("状态：签约完成"));

        // A new screen reads from the backend again, so the 签约完成 it shows comes from the signing
        // above.
        BorrowingCardActivity again = Robolectric.buildActivity(BorrowingCardActivity.class).setup().get();
        assertEquals("签约完成", text(row(tab(again, 3, 1), 0), R.id.tv_status));
    }

    @Test
    public void cancelAContract() {
        String u = login(s, "13709300000");
        bulkOrder(s, u, "93001", "931");
        // Kept so its state can be changed after the screen has loaded it.
        JsonObject other = contract(u, "932", "买布合同", "等他签");

        BorrowingCardActivity a = Robolectric.buildActivity(BorrowingCardActivity.class).setup().get();
        // Tab 1, where 932 waits for the other side.
        RecyclerView waiting = tab(a, 1, 1);
        // meanwhile the other side signs: the contract can no longer be cancelled
        other.addProperty("agree_status", "签约完成");
        // Cancelling asks for confirmation, and the dialog's negative button is the one that goes
        // ahead.
        row(waiting, 0).findViewById(R.id.btn_awiat_quxiap).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> "取消失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refused cancel leaves the row in place.
        assertEquals(1, waiting.getAdapter().getItemCount());

        // Tab 2 holds agreement 931 of the bulk order; cancelling it removes the row.
        RecyclerView mine = tab(a, 2, 1);
        row(mine, 0).findViewById(R.id.btn_awiat_quxiap).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, mine.getAdapter().getItemCount());

        // Read again from a new screen: the cancelled agreement now lists as 已失效.
        BorrowingCardActivity again = Robolectric.buildActivity(BorrowingCardActivity.class).setup().get();
        assertEquals("已失效", text(row(tab(again, 6, 1), 0), R.id.tv_status));
        // its bulk order is called off with it
        assertEquals("已取消", text(row(OrdersTest.tab(OrdersTest.orders(0), 0, 1), 0), R.id.sta_item_ordcen));
    }
}
