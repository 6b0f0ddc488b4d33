/*
 * Covers checkout from a cart line to an unpaid order, and the screens that show an order for
 * payment. The first test prepares user, address and cart line on the backend, opens the confirm
 * screen with the line's id and quantity, submits, then compares the started payment screen with
 * the stored order. The second starts no backend: it builds the screens from hand-made extras and
 * follows their buttons.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.AddressActivity;
import com.example.haitao.fdc.ui.activity.AffirmActivity;
import com.example.haitao.fdc.ui.activity.ConfirmActivity;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.PayOrderActivity;
import com.example.haitao.fdc.ui.activity.PaymentActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fdcserver.Accounts;
import fdcserver.Cart;
import fdcserver.FdcServer;

/** Confirm the cart lines and order them to the user's address; the order-payment screens. */
@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    @Test
    public void confirmOrdersTheCartLineToTheUsersAddress() throws Exception {
        FdcServer s = FdcServer.start();
        Login.as(s, "13666060006");
        // The user's id is read from the backend's accounts rather than from what Login returned.
        String uid = Accounts.user(s, "13666060006").get("user_id").getAsString();
        // The address is put on the backend directly, not through insert_address, so it exists
        // before the confirm screen asks for it.
        Cart.addAddress(uid, "陈霞", "13666060006", "浙江省", "绍兴市", "柯桥区", "轻纺城大道1号");
        // Three units of goods 103 in the sample cart.
        String recId = Http.cartLine(s, uid, "103", "3");
        // rec_id maps each line id to its quantity as a JSON object, and list_str lists the same
        // ids as an array; both name the one line, with 3 as its count.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class)
                .putExtra("rec_id", "{\"" + recId + "\":3}").putExtra("list_str", "[" + recId + "]");
        ConfirmActivity confirm = Robolectric.buildActivity(ConfirmActivity.class, intent).setup().get();
        RecyclerView lines = confirm.findViewById(R.id.rl_confirm);
        Wait.until(() -> lines.getAdapter() != null);
        // The screen shows the total with one decimal, ¥264.0, while the backend stores it as
        // 264.00.
        assertEquals("¥264.0", text(confirm.getWindow().getDecorView(), R.id.tv_confirm_activity_price));
        assertEquals(1, lines.getAdapter().getItemCount());

        confirm.findViewById(R.id.tv_submit).performClick();
        // Submitting places the order and closes the screen; its finishing marks that the payment
        // screen has been started.
        Wait.until(confirm::isFinishing);
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(ImmediatelyPayaActivity.class.getName(), pay.getComponent().getClassName());
        // Status 1 lists the unpaid orders; the new order is expected first.
        JsonArray orders = Http.post(s, "order_list", "user_id", uid, "status", "1").getAsJsonArray("orders_list");
        assertEquals(pay.getStringExtra("Orderid"), orders.get(0).getAsJsonObject().get("order_id").getAsString());
        assertEquals("264.00", orders.get(0).getAsJsonObject().get("order_amount").getAsString());
    }

    @Test
    public void payOrderShowsTheOrderAndAffirmGoesToPayment() {
        // The extras carry order number, time and price; no order on a backend stands behind them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayOrderActivity.class)
                .putExtra("Ordersn", "FDC20261214001001").putExtra("Ordertime", "2026-12-14 10:00:00").putExtra("addprice", "64.00");
        View pay = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get().getWindow().getDecorView();
        assertEquals("订单编号：FDC20261214001001", text(pay, R.id.tv_order_bianhao));
        // This screen uses the full-width ￥, unlike the ¥ on the confirm screen.
        assertEquals("￥64.00", text(pay, R.id.tv_confirm_activity_price));

        AffirmActivity affirm = Robolectric.buildActivity(AffirmActivity.class).setup().get();
        affirm.findViewById(R.id.tv_change_address).performClick();
        assertEquals(AddressActivity.class.getName(), shadowOf(affirm).getNextStartedActivity().getComponent().getClassName());
        affirm.findViewById(R.id.btn_order).performClick();
        Intent payment = shadowOf(affirm).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        // Only that the payment screen can be built from the intent Affirm made is checked.
        Robolectric.buildActivity(PaymentActivity.class, payment).setup();
    }
}
