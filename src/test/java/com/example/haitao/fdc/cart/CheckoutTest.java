/*
 * Follows orders from the sample cart and from the goods page through the confirmation screens to
 * payment, along with the gates in front of them. settle builds the cart, selects every line and
 * presses settlement; the tests then read the started intent, build the next screen from it and
 * hand results back with receiveResult. The buyer's certification state and per_number are changed
 * in place on the server's user record between taps, so one confirmation screen is exercised under
 * several states. Orders are checked through lastOrder, the newest entry in the server's order
 * list.
 */
package com.example.haitao.fdc.cart;

import static com.example.haitao.fdc.Helpers.pickPicture;
import static com.example.haitao.fdc.Helpers.post;
import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.Helpers;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.order.ConfirmOrderForSimpleActivity;
import com.example.haitao.fdc.ui.activity.AddressActivity;
import com.example.haitao.fdc.ui.activity.ChoicePavilionActivity;
import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.ui.activity.ImmediatelyPayaActivity;
import com.example.haitao.fdc.ui.activity.PayToPcActivity;
import com.example.haitao.fdc.ui.activity.ShopCarActivity;
import com.example.haitao.fdc.ui.fragment.ShopFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Accounts;
import fdcserver.Cart;
import fdcserver.FdcServer;

/** Order from the sample cart, buy samples now; the address rule and the certification gate. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /** The sample cart with every line selected, and its settlement button pressed. */
    static ShopCarActivity settle() {
        // The wait needs at least one seeded line before select-all can act.
        ShopCarActivity a = CartTest.carts(0);
        View page = Buyer.page(a, ShopFragment.class);
        RecyclerView list = page.findViewById(R.id.cart_recy);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        page.findViewById(R.id.tv_shopcart_addselect).performClick();
        // Fetched only for its effect on the list; the view is unused.
        row(list, 0);
        page.findViewById(R.id.btn_go_settlement).performClick();
        return a;
    }

    static JsonObject lastOrder(FdcServer s) {
        // The newest order is the last one in the server's list.
        return s.state.orders.get(s.state.orders.size() - 1);
    }

    @Test
    public void cartOrderWithALibraryGoesToPayment() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000301", 1);
        Cart.addRow(uid, "101", "5", 2);
        Cart.addAddress(uid, "张三", "13900000301", "浙江省", "绍兴市", "柯桥区", "轻纺城大道1号");
        ShopCarActivity a = settle();
        // For this buyer (state 1), settlement opens Confirm1Activity directly.
        Intent confirm = started(a);
        assertEquals(Confirm1Activity.class.getName(), confirm.getComponent().getClassName());

        Confirm1Activity c = Robolectric.buildActivity(Confirm1Activity.class, confirm).setup().get();
        // Waiting on the consignee name makes sure the stored address has loaded before the rest
        // is read.
        Wait.until(() -> "张三".equals(text(c.getWindow().getDecorView(), R.id.tv_shouhuo_name)));
        assertEquals("浙江省绍兴市柯桥区轻纺城大道1号", text(c.getWindow().getDecorView(), R.id.tv_shouhuo_dizhi));
        // The confirmation screen shows one decimal place where the cart shows two.
        assertEquals("￥64.0", text(c.getWindow().getDecorView(), R.id.tv_confirm_price));
        // Lines sit in a nested list: row 0 of rv_goods holds rv_item_ordcen_more.
        View line = row(row(c.findViewById(R.id.rv_goods), 0).findViewById(R.id.rv_item_ordcen_more), 0);
        assertEquals(View.GONE, line.findViewById(R.id.tv_yituikuan).getVisibility());
        tap(c, R.id.tv_choice);
        ShadowActivity.IntentForResult lib = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(ChoicePavilionActivity.class.getName(), lib.intent.getComponent().getClassName());
        // The library screen's result is supplied here; its toeknID 2 becomes the order's libid
        // "2".
        shadowOf(c).receiveResult(lib.intent, Activity.RESULT_OK, new Intent()
                .putExtra("toeknID", 2).putExtra("accessToken", "t").putExtra("name", "广州中大布匹市场面料馆"));

        tap(c, R.id.tv_submit);
        Wait.until(() -> ShadowToast.showedToast("选馆成功"));
        JsonObject order = lastOrder(s);
        assertEquals(uid, order.get("user_id").getAsString());
        assertEquals("64.00", order.get("order_amount").getAsString());
        // The new order has status1 1; PayTest shows a paid notify moving it to 2.
        assertEquals(1, order.get("status1").getAsInt());
        assertEquals("2", order.get("libid").getAsString());
        assertEquals("张三", order.getAsJsonObject("shouhuo").get("user_name").getAsString());
        Intent pay = shadowOf(c).getNextStartedActivity();
        assertEquals(ImmediatelyPayaActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen is keyed by the order's id and sn and is given the amount as a
        // string.
        assertEquals(order.get("order_id").getAsString(), pay.getStringExtra("Orderid"));
        assertEquals(order.get("order_sn").getAsString(), pay.getStringExtra("Ordersn"));
        assertEquals("64.00", pay.getStringExtra("goods_price"));
        // Ordering empties the server's cart.
        assertEquals(0, post(s, "/group_user.php?act=group_cart", "user_id", uid).getAsJsonArray("group_goods_cart").size());
    }

    @Test
    public void certificationGateAndAddressRule() throws Exception {
        FdcServer s = FdcServer.start();
        // State 3 stops settlement with the review-pending dialog and starts nothing.
        String uid = Buyer.as(s, "13900000302", 3);
        JsonObject user = Accounts.user(s, "13900000302");
        Cart.addRow(uid, "103", "5", 1);
        ShopCarActivity a = settle();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("企业认证审核中,通过后可以购买哦~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // peekNextStartedActivity leaves the queue untouched; null shows that the gate started
        // nothing.
        assertNull(shadowOf(a).peekNextStartedActivity());

        // not certified: "直接购买" goes on to the order
        user.addProperty("deal_state", "0");
        // The dialog is dismissed and the shadow's record reset, so getLatestAlertDialog stays
        // null until a new dialog shows; without the reset, the wait below would pass on the old
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowAlertDialog.reset();
        // The gate reads deal_state again on this press; with 0 it shows a different dialog, whose
        // positive button goes on to the order.
        Buyer.page(a, ShopFragment.class).findViewById(R.id.btn_go_settlement).performClick();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您还没有完成认证哦~", shadowOf(gate).getMessage().toString());
        tap(gate.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent confirm = shadowOf(a).getNextStartedActivity();
        Confirm1Activity c = Robolectric.buildActivity(Confirm1Activity.class, confirm).setup().get();
        // With no address stored, the screen shows the no-address row and hides the consignee row,
        // and a submit is refused with a toast.
        Wait.until(() -> c.findViewById(R.id.rl_no_dizhi).getVisibility() == View.VISIBLE
                && c.findViewById(R.id.rl_yes_shouhuo).getVisibility() == View.GONE);
        tap(c, R.id.tv_submit);
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());

        // an address from the address list
        JsonObject address = Cart.addAddress(uid, "李四", "13900000302", "广东省", "广州市", "海珠区", "中大布匹市场2号");
        tap(c, R.id.rl_no_dizhi);
        ShadowActivity.IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(AddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The result mirrors what AddressActivity sets when a row is clicked, using the same extra
        // names.
        shadowOf(c).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("isresult", "1").putExtra("name", "李四")
                .putExtra("address", "广东省广州市海珠区中大布匹市场2号").putExtra("phone", "13900000302")
                .putExtra("addressid", address.get("address_id").getAsString()));

        // restricted: nothing happens
        int orders = s.state.orders.size();
        // With state 6, a submit must leave the order count unchanged.
        user.addProperty("deal_state", "6");
        tap(c, R.id.tv_submit);
        Helpers.settle();
        assertEquals(orders, s.state.orders.size());

        // certified, and the account pays on the PC (an 8-digit 发财号, not stored in the app: asked of the server)
        user.addProperty("deal_state", "2");
        user.addProperty("per_number", "12345678");
        RuntimeEnvironment.getApplication().getSharedPreferences("fdc_sp", Context.MODE_PRIVATE).edit()
                .putString("per_number", "").commit();
        // The loop drains every activity started so far, so the next check sees only what this
        // submit starts.
        while (shadowOf(c).getNextStartedActivity() != null) {
            // the screens started so far
        }
        tap(c, R.id.tv_submit);
        // PayToPcActivity shows up on the application's shadow, not the activity's, so that is the
        // one watched.
        Wait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(PayToPcActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(orders + 1, s.state.orders.size());
        // The stored address keeps the street alone in user_xxaddress, apart from province, city
        // and district.
        assertEquals("中大布匹市场2号", lastOrder(s).getAsJsonObject("shouhuo").get("user_xxaddress").getAsString());
    }

    @Test
    public void buySamplesNowFromTheGoods() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000303", 1);
        Cart.addAddress(uid, "王五", "13900000303", "上海市", "上海市", "徐汇区", "漕溪北路3号");
        ShopDetailActivity d = AddToCartTest.detail("101");
        tap(d, R.id.tv_buy);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Two taps on add set the sample count to 2, which reaches the confirmation screen as 2.0.
        row(pop.findViewById(R.id.recyclerview_sample), 0).findViewById(R.id.iv_add).performClick();
        row(pop.findViewById(R.id.recyclerview_sample), 0).findViewById(R.id.iv_add).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        Intent confirm = started(d);
        assertEquals(ConfirmOrderForSimpleActivity.class.getName(), confirm.getComponent().getClassName());
        // Unlike the cart flow, rec_id here is a JSON array of objects keyed by goods id, with the
        // count as a decimal.
        assertEquals("[{\"101\":2.0}]", confirm.getStringExtra("rec_id"));

        ConfirmOrderForSimpleActivity c = Robolectric.buildActivity(ConfirmOrderForSimpleActivity.class, confirm).setup().get();
        Wait.until(() -> "王五".equals(text(c.getWindow().getDecorView(), R.id.tv_shouhuo_name)));
        // 2.00 metres at 32.00 make the 64.00 total.
        assertEquals("合计:￥64.00", text(c.getWindow().getDecorView(), R.id.tv_confirm_price));
        assertEquals("绍兴柯桥布行", text(c.getWindow().getDecorView(), R.id.tv_confirm_title));
        View line = row(c.findViewById(R.id.rv_goods), 0);
        assertEquals(View.GONE, line.findViewById(R.id.tv_yituikuan).getVisibility());
        assertEquals("面料编号:全棉府绸", text(line, R.id.num_item_ordcen));
        assertEquals("面料序号:1", text(line, R.id.SerNum_item_ordcent));
        assertEquals("￥32.00", text(line, R.id.pri_item_ordcen));
        assertEquals("2.00米", text(line, R.id.size_item_ordcen));

        // a reference picture for the line, uploaded, goes with the order
        line.findViewById(R.id.tv_confirm_upload).performClick();
        pickPicture(c, "mine-e5.png");
        // The wait watches the server's uploads for the picked file rather than waiting for a
        // toast.
        Wait.until(() -> s.uploads.keySet().stream().anyMatch(k -> k.endsWith("mine-e5.png")));
        Helpers.settle();
        // Submitting takes the uploaded picture along as the line's guest_pass_figure.
        tap(c, R.id.tv_submit);
        Intent pay = started(c);
        JsonObject order = lastOrder(s);
        assertEquals(ImmediatelyPayaActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("order_id").getAsString(), pay.getStringExtra("Orderid"));
        // The payment screen receives OrderType "6", the same value PayTest passes.
        assertEquals("6", pay.getStringExtra("OrderType"));
        assertEquals("64.00", pay.getStringExtra("goods_price"));
        assertEquals(uid, order.get("user_id").getAsString());
        assertEquals("2.00", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_number").getAsString());
        String figure = order.getAsJsonArray("goods").get(0).getAsJsonObject().get("guest_pass_figure").getAsString();
        assertTrue(figure, figure.startsWith(s.base + "/upload/files/") && figure.endsWith("mine-e5.png"));
    }
}
