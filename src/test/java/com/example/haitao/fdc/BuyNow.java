/*
 * Drives the "buy now" order screen in two steps, used in order. open builds Confirm1Activity from
 * the caller's intent and waits until its goods line is shown. submit taps submit, waits for the
 * payment screen's intent and checks it against the server's newest order.
 */
package com.example.haitao.fdc;

import static com.example.haitao.fdc.Helpers.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import fdcserver.FdcServer;

/** The order screen a "buy now" caller opens (Confirm1Activity): its goods line, then 提交订单. */
public class BuyNow {
    /** Confirm1Activity opened with the caller's intent, once its goods line shows. */
    public static Confirm1Activity open(Intent order) {
        // A click that ended an earlier test can leave ButterKnife refusing clicks, which would
        // silently swallow the submit tap.
        Helpers.allowClicks();
        Confirm1Activity c = Robolectric.buildActivity(Confirm1Activity.class, order).setup().get();
        Wait.until(() -> c.findViewById(R.id.num_item_ordcen) != null);
        return c;
    }

    /** Presses 提交订单: the payment screen opens for the user's new order, of this amount; that order. */
    public static JsonObject submit(FdcServer s, Confirm1Activity c, String uid, String amount) {
        c.findViewById(R.id.tv_submit).performClick();
        Intent pay = started(c);
        // The newest order on the server is taken to be this one. started waits until the payment
        // intent exists, which follows the server's answer, so the order has been stored by then.
        JsonObject order = s.state.orders.get(s.state.orders.size() - 1);
        assertEquals(ImmediatelyPayaActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(amount, pay.getStringExtra("goods_price"));
        assertEquals(order.get("order_id").getAsString(), pay.getStringExtra("Orderid"));
        assertEquals(uid, order.get("user_id").getAsString());
        return order;
    }
}
