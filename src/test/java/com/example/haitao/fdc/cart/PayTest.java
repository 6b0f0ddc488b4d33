/*
 * Pays an order on ImmediatelyPayaActivity and checks the result screens and the order's status on
 * the server. The payment plugin answers unpaid unless HPlugin.setPaidForTest switches it. The
 * order is marked paid only when the server receives a /pay/notify with respCode 1, so the
 * screen's outcome and the stored status are checked separately.
 */
package com.example.haitao.fdc.cart;

import static com.example.haitao.fdc.Helpers.post;
import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.PayFailActivity;
import com.example.haitao.fdc.ui.activity.PaySuccessActivity;
import com.google.gson.JsonObject;
import com.heepay.plugin.api.HPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Cart;
import fdcserver.FdcServer;

/** Pay an order: the payment plugin answers unpaid, or paid only when the test says so. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    @Test
    public void payAnOrder() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000501", 1);
        String recId = Cart.addRow(uid, "106", "5", 2).get("rec_id").getAsString();
        String address = Cart.addAddress(uid, "孙八", "13900000501", "广东省", "深圳市", "南山区", "科技园9号")
                .get("address_id").getAsString();
        // The order is made directly on the server from one cart line with inv_id "0", and its
        // orders_info fields fill the payment screen's extras.
        JsonObject made = post(s, "/group_user.php?act=insert_order_two", "user_id", uid, "rec_id", "[" + recId + "]",
                "address_id", address, "inv_id", "0").getAsJsonObject("orders_info");
        String orderId = made.get("order_id").getAsString();
        ImmediatelyPayaActivity a = Robolectric.buildActivity(ImmediatelyPayaActivity.class, new Intent()
                .putExtra("goods_price", made.get("goods_price").getAsString()).putExtra("Ordersn", made.get("order_sn").getAsString())
                .putExtra("Orderid", orderId).putExtra("OrderType", "6").putExtra("price_type", "0")
                .putExtra("goods_amount", made.get("goods_amount").getAsString())).setup().get();
        // 2 of goods 106 show as 78.00, that is 39.00 a unit.
        assertEquals("78.00", text(a.getWindow().getDecorView(), R.id.tv_pay_price));

        // bank transfer: the instructions name the order
        a.findViewById(R.id.ll_pay_bank).performClick();
        a.findViewById(R.id.tv_order_pay).performClick();
        assertTrue(text(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), R.id.tv_tel_phone)
                .contains("订单号： " + made.get("order_sn").getAsString()));

        // the plugin answers unpaid: the order stays unpaid
        a.findViewById(R.id.ll_weixin).performClick();
        a.findViewById(R.id.tv_order_pay).performClick();
        // An unpaid answer opens PayFailActivity with a failure toast.
        assertEquals(PayFailActivity.class.getName(), started(a).getComponent().getClassName());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // A notify with respCode 0 leaves status1 at 1.
        post(s, "/pay/notify", "order_id", orderId, "respCode", "0");
        assertEquals(1, order(s, orderId).get("status1").getAsInt());

        // paid (set by this test): success, and the order is paid once the payment service says so
        HPlugin.setPaidForTest(true);
        try {
            a.findViewById(R.id.tv_order_pay).performClick();
            Wait.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        } finally {
            HPlugin.setPaidForTest(false);
        }
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A paid answer on screen does not change status1 by itself; the notify with respCode 1
        // moves it to 2 and sets status to the awaiting-shipment text.
        assertEquals(1, order(s, orderId).get("status1").getAsInt());
        post(s, "/pay/notify", "order_id", orderId, "respCode", "1");
        assertEquals(2, order(s, orderId).get("status1").getAsInt());
        assertEquals("待发货", order(s, orderId).get("status").getAsString());
    }

    @Test
    public void resultScreensLeadOnWhenThePaymentScreenIsGone() {
        // instance is a static field cleared here; both result screens must then simply finish
        // when their button is pressed.
        ImmediatelyPayaActivity.instance = null; // as after the process was restarted
        PayFailActivity fail = Robolectric.buildActivity(PayFailActivity.class).setup().get();
        fail.findViewById(R.id.tv_pay_fail_dindang).performClick();
        assertTrue(fail.isFinishing());
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        success.findViewById(R.id.tv_pay_success_order).performClick();
        assertTrue(success.isFinishing());
    }

    /**
     * Finds an order by order_id in server state and fails the test if none matches; the test
     * looks the order up again after each notify instead of keeping it.
     */
    static JsonObject order(FdcServer s, String orderId) {
        for (JsonObject o : s.state.orders) {
            if (o.get("order_id").getAsString().equals(orderId)) {
                return o;
            }
        }
        throw new AssertionError("no order " + orderId);
    }
}
