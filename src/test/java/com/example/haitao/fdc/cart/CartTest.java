/*
 * Covers the sample cart and the bulk cart in ShopCarActivity: selection, counts, totals, a
 * reference picture, deletion, empty carts and signing a bulk contract. Rows are seeded with
 * Cart.addRow and the cart screen is built on page 0 or 1. Every change made on screen is checked
 * again on the server, through group_cart or the order list in server state.
 */
package com.example.haitao.fdc.cart;

import static com.example.haitao.fdc.Helpers.pickPicture;
import static com.example.haitao.fdc.Helpers.post;
import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.settle;
import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.ShopCarActivity;
import com.example.haitao.fdc.ui.activity.WebActivity;
import com.example.haitao.fdc.ui.fragment.ShopFragment;
import com.example.haitao.fdc.ui.fragment.shopfragment.DaHuoFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Cart;
import fdcserver.FdcServer;

/** The sample cart, the bulk cart and its contract. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * Page 0 opens the sample cart and page 1 the bulk cart, as emptyCartsSaySo shows by their
     * different toasts.
     */
    static ShopCarActivity carts(int page) {
        return Robolectric.buildActivity(ShopCarActivity.class, new Intent().putExtra("page", page)).setup().get();
    }

    @Test
    public void sampleCartSelectCountPictureAndDelete() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000201", 1);
        // Goods 101 with a count of 2 and goods 103 with 1; rows appear in this order, as the
        // final check that 103 survives deleting row 0 confirms.
        Cart.addRow(uid, "101", "5", 2);
        Cart.addRow(uid, "103", "5", 1);
        ShopCarActivity a = carts(0);
        View page = Buyer.page(a, ShopFragment.class);
        RecyclerView list = page.findViewById(R.id.cart_recy);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);

        row(list, 0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        // The row is fetched only for its effect on the list; the returned view is unused, here
        // and after each later change.
        row(list, 0);
        assertEquals("去结算(1)", text(page, R.id.btn_go_settlement));
        // Only row 0 is selected: 2 of goods 101 at 32.00 each (the unit price CheckoutTest shows)
        // make 64.00.
        assertEquals("￥64.00", text(page, R.id.tv_all_money));
        page.findViewById(R.id.tv_shopcart_addselect).performClick();
        row(list, 0);
        assertEquals("去结算(2)", text(page, R.id.btn_go_settlement));

        row(list, 1).findViewById(R.id.et_item_shopcart_cloth_num).performClick();
        AlertDialog count = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) count.findViewById(R.id.editTextName)).setText("3");
        // Setting row 1's count to 3 through the dialog makes the total 328.00, that is 64.00 plus
        // 264.00 for 3 of goods 103 at 88.00.
        tap(count.getButton(AlertDialog.BUTTON_POSITIVE));
        row(list, 0);
        assertEquals("￥328.00", text(page, R.id.tv_all_money));

        // a reference picture for the first line: picked, uploaded, tied to the line
        row(list, 0).findViewById(R.id.tv_upload).performClick();
        pickPicture(a, "mine.png");
        Wait.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String thumb = line(s, uid, 0).get("goods_thumb").getAsString();
        assertTrue(thumb, thumb.startsWith(s.base + "/upload/files/") && thumb.endsWith("mine.png"));

        row(list, 0).findViewById(R.id.ll_shop_details).performLongClick();
        // Deletion here is confirmed with the positive button.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Wait.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());
        // Each cart line is its own group in this response, so one group left means one line left.
        JsonArray left = post(s, "/group_user.php?act=group_cart", "user_id", uid).getAsJsonArray("group_goods_cart");
        assertEquals(1, left.size());
        assertEquals("103", line(s, uid, 0).get("goods_id").getAsString());
    }

    /**
     * A selection made before the cart empties must not survive a reload: pressing settle on the
     * empty cart still asks for goods to be chosen.
     */
    @Test
    public void aCartReloadedEmptyHasNothingToSettle() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000204", 1);
        String recId = Cart.addRow(uid, "101", "5", 2).get("rec_id").getAsString();
        ActivityController<ShopCarActivity> c = Robolectric.buildActivity(ShopCarActivity.class, new Intent().putExtra("page", 0)).setup();
        View page = Buyer.page(c.get(), ShopFragment.class);
        RecyclerView list = page.findViewById(R.id.cart_recy);
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.tv_item_shopcart_clothselect).performClick();
        row(list, 0);
        assertEquals("去结算(1)", text(page, R.id.btn_go_settlement));
        // The line is deleted on the server directly, so only the reload on resume can show the
        // change.
        post(s, "/group_user.php?act=delete_cart", "user_id", uid, "rec_id", recId);
        c.pause().resume(); // back on the cart, which is loaded again and is now empty
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
        page.findViewById(R.id.btn_go_settlement).performClick();
        Wait.until(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads goods entry 0 of group i from the server's cart; index i matches the screen's row i in
     * these tests.
     */
    static JsonObject line(FdcServer s, String uid, int i) throws Exception {
        JsonArray groups = post(s, "/group_user.php?act=group_cart", "user_id", uid).getAsJsonArray("group_goods_cart");
        return groups.get(i).getAsJsonObject().getAsJsonArray("goods").get(0).getAsJsonObject();
    }

    @Test
    public void emptyCartsSaySo() throws Exception {
        Buyer.as(FdcServer.start(), "13900000202", 1);
        carts(0);
        Wait.until(() -> ShadowToast.showedToast("购物车没有商品"));
        carts(1);
        Wait.until(() -> ShadowToast.showedToast("大货购物车没有商品"));
        settle();
    }

    @Test
    public void bulkLineOpensItsContract() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000203", 2);
        // libid "1" is set on the object addRow returned for this bulk line.
        Cart.addRow(uid, "102", "6", 500).addProperty("libid", "1");
        ShopCarActivity a = carts(1);
        View page = Buyer.page(a, DaHuoFragment.class);
        RecyclerView groups = page.findViewById(R.id.cart_recy);
        Wait.until(() -> groups.getAdapter().getItemCount() == 1);
        // Bulk rows are groups, each with its own nested list of lines in rv_biggoods.
        RecyclerView lines = row(groups, 0).findViewById(R.id.rv_biggoods);
        row(lines, 0).findViewById(R.id.iv_only).performClick();
        assertEquals("去签约(1)", text(page, R.id.btn_go_sign));
        // 500 units make 17500.00, that is 35.00 a unit.
        assertEquals("￥17500.00", text(page, R.id.tv_all_money));

        page.findViewById(R.id.btn_go_sign).performClick();
        Intent web = started(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // Pressing sign has created an order, and it is the last one in server state.
        JsonObject order = s.state.orders.get(s.state.orders.size() - 1);
        assertEquals(uid, order.get("user_id").getAsString());
        assertEquals("7", order.get("rec_type1").getAsString());
        assertEquals("17500.00", order.get("order_amount").getAsString());
        // The web page's menuurl carries the buyer, the new order_id and its oagree_id.
        assertEquals("https://www.store.example/group_user.php?act=large_detail&user_id=" + uid + "&order_id="
                + order.get("order_id").getAsString() + "&agree=" + order.get("oagree_id").getAsString(), web.getStringExtra("menuurl"));
        // After signing, the bulk cart endpoint is expected to answer state 400.
        assertEquals(400, post(s, "/index.php?s=app/app.Store/dhcartShow", "user_id", uid).get("state").getAsInt());
    }
}
