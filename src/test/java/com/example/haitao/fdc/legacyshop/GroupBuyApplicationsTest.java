/*
 * Opens ApplyDetailsActivity for the seed user's group-buy applications, chosen by a state extra
 * and a list position. An approved application (state "0") can go on to order. The test checks its
 * intent, then submits through BuyNow after adding an address. Under review (state "1") hides the
 * order checkbox, and rejected (state "3") shows its category and vendor. open builds each screen
 * from those two extras.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.example.haitao.fdc.BuyNow;
import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.ui.activity.PerActivity.ApplyDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fdcserver.Cart;
import fdcserver.FdcServer;

/** My group-buy applications (the seed user's): an approved one goes on to order, the others show their state. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyApplicationsTest {
    @Test
    public void anApprovedApplicationGoesOnToOrder() throws Exception {
        FdcServer s = FdcServer.start();
        // 13800138000 is the seed user whose applications are already on the server.
        String uid = Login.as(s, "13800138000");
        ApplyDetailsActivity a = open("0", 0);
        View v = a.getWindow().getDecorView();
        // tv_p_id stays empty until the details load.
        Wait.until(() -> text(v, R.id.tv_p_id).length() > 0);
        assertEquals("审核状态：已通过", text(v, R.id.tv_is_pass));
        assertEquals("预购金额：￥7350.00", text(v, R.id.id_jine));
        a.findViewById(R.id.btn_type1).performClick();
        ((CheckBox) a.findViewById(R.id.cb_xuanzhong)).setChecked(true);
        // btn_type1 is pressed and cb_xuanzhong checked before btn_type; only then does the screen
        // finish and start the order screen.
        a.findViewById(R.id.btn_type).performClick();
        Wait.until(a::isFinishing);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(Confirm1Activity.class.getName(), order.getComponent().getClassName());
        // Applications order with shop type "4", and the quantity arrives as "300.0".
        assertEquals("4", order.getStringExtra("shop_type"));
        assertEquals("601", order.getStringExtra("goods_id"));
        assertEquals("300.0", order.getStringExtra("goods_number"));

        // the order screen shows the application's goods and amount; ordered to an address, it goes to payment
        Cart.addAddress(uid, "陈霞", "13800138000", "浙江省", "绍兴市", "柯桥区", "轻纺城大道1号");
        Confirm1Activity c = BuyNow.open(order);
        assertEquals("面料编号:FD-101", text(c, R.id.num_item_ordcen));
        // The order screen shows the same quantity with two decimals and a unit, as 300.00米.
        assertEquals("300.00米", text(c, R.id.size_item_ordcen));
        assertEquals("￥7350.0", text(c, R.id.tv_confirm_price));
        // The order amount the server returns has to match the amount the screen submitted.
        assertEquals("7350.00", BuyNow.submit(s, c, uid, "7350.00").get("order_amount").getAsString());
    }

    @Test
    public void pendingAndRejectedApplicationsCannotOrder() throws Exception {
        Login.as(FdcServer.start(), "13800138000");
        // state 1: under review
        View pending = open("1", 0).getWindow().getDecorView();
        Wait.until(() -> text(pending, R.id.tv_p_id).length() > 0);
        assertEquals("申请编号：502", text(pending, R.id.tv_p_id));
        assertEquals("审核状态：审核中", text(pending, R.id.tv_is_pass));
        // Without the checkbox, a pending application cannot be selected for ordering.
        assertEquals(View.GONE, pending.findViewById(R.id.cb_xuanzhong).getVisibility());
        // state 3: rejected, for goods not on sale
        View rejected = open("3", 0).getWindow().getDecorView();
        Wait.until(() -> text(rejected, R.id.tv_p_id).length() > 0);
        assertEquals("审核状态：未通过", text(rejected, R.id.tv_is_pass));
        assertEquals("申请非在售面料", text(rejected, R.id.tv_fenlei));
        assertEquals("中大面料行", text(rejected, R.id.tv_vend_name));
    }

    /**
     * state picks the application list and position picks the entry in it; position 0 is the first
     * entry.
     */
    private static ApplyDetailsActivity open(String state, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyDetailsActivity.class)
                .putExtra("state", state).putExtra("position", position);
        return Robolectric.buildActivity(ApplyDetailsActivity.class, intent).setup().get();
    }
}
