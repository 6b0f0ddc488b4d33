/*
 * Opens LKBDetailActivity for a card pack by its ActId and checks its title, price and goods list.
 * It then collects the pack, adds it to the cart through the goods-shop sheet, and buys it through
 * the pay sheet. That purchase leads to Confirm1Activity, where BuyNow submits the order. Server
 * state is checked both through the screens and through direct Http.post calls. The second test
 * shows that buying without a login leads to Login2Activity.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.haitao.fdc.BuyNow;
import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.ui.activity.LKBDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Cart;
import fdcserver.FdcServer;

/** A card pack: its goods, collect it, put it in the cart, buy it. */
@RunWith(RobolectricTestRunner.class)
public class CardPackTest {
    @Test
    public void collectAddToCartAndBuyAPack() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Login.as(s, "13666060001");
        LKBDetailActivity pack = open("1");
        // The title is empty until the details arrive, so waiting for text is waiting for the
        // load.
        Wait.until(() -> text(pack.getWindow().getDecorView(), R.id.good_biaoti).length() > 0);
        assertEquals("春夏棉麻卡", text(pack.getWindow().getDecorView(), R.id.good_biaoti));
        assertEquals("¥20.00/册", text(pack.getWindow().getDecorView(), R.id.tv_lkb_price));
        RecyclerView goods = pack.findViewById(R.id.rv_liaokabao);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("全棉府绸", text(row(goods, 0), R.id.tv_lkb_name));
        assertEquals("秒团", text(row(goods, 0), R.id.tv_lkb_lx));
        // The third goods belongs to an activity taken off sale, so tapping it only shows a toast.
        row(goods, 2).findViewById(R.id.rl_item).performClick();
        assertEquals("该活动已经下架", ShadowToast.getTextOfLatestToast());

        CheckBox collect = pack.findViewById(R.id.btn_collect);
        collect.performClick();
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collect.isChecked());
        // the pack shows collected when opened again
        LKBDetailActivity again = open("1");
        CheckBox collected = again.findViewById(R.id.btn_collect);
        Wait.until(collected::isChecked);

        pack.findViewById(R.id.tv_lkb_goshop).performClick();
        // Popup windows are tracked by the application's shadow, not by the activity.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_add_shopcard).performClick();
        Wait.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart is read straight from the server to confirm the pack was added.
        JsonObject cart = Http.post(s, "group_cart", "user_id", uid);
        assertEquals("春夏棉麻卡", cart.getAsJsonArray("group_goods_cart").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_name").getAsString());

        pack.findViewById(R.id.tv_lkb_pay).performClick();
        PopupWindow buy = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The pay sheet reuses the tv_add_shopcard id for its confirm button.
        assertEquals("金额: 20.00/元", ((TextView) buy.getContentView().findViewById(R.id.tv_all_price)).getText().toString());
        buy.getContentView().findViewById(R.id.tv_add_shopcard).performClick();
        Intent order = shadowOf(pack).getNextStartedActivity();
        assertEquals(Confirm1Activity.class.getName(), order.getComponent().getClassName());
        // Confirm1Activity receives the shop type, id and price as strings; "1" is the shop type
        // for this purchase.
        assertEquals("1", order.getStringExtra("shop_type"));
        assertEquals("1", order.getStringExtra("goods_id"));
        assertEquals("20.00", order.getStringExtra("goods_price"));

        // the order screen shows the pack and its amount; the order goes to the user's address, then to payment
        Cart.addAddress(uid, "陈霞", "13666060001", "浙江省", "绍兴市", "柯桥区", "轻纺城大道1号");
        Confirm1Activity c = BuyNow.open(order);
        assertEquals("面料编号:春夏棉麻卡", text(c, R.id.num_item_ordcen));
        // The order screen formats the same amount as ￥20.0, while the intent carried "20.00".
        assertEquals("￥20.0", text(c, R.id.tv_confirm_price));
        JsonObject made = BuyNow.submit(s, c, uid, "20.00");
        assertEquals("陈霞", made.getAsJsonObject("shouhuo").get("user_name").getAsString());
    }

    @Test
    public void buyingNeedsALogin() throws Exception {
        FdcServer.start();
        LKBDetailActivity pack = open("2");
        Wait.until(() -> text(pack.getWindow().getDecorView(), R.id.good_biaoti).length() > 0);
        pack.findViewById(R.id.tv_lkb_pay).performClick();
        // With no login, the pay button opens Login2Activity instead of the sheet.
        assertEquals(Login2Activity.class.getName(), shadowOf(pack).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Package-private so that other tests in this package can open a pack by its ActId.
     */
    static LKBDetailActivity open(String actId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LKBDetailActivity.class).putExtra("ActId", actId);
        return Robolectric.buildActivity(LKBDetailActivity.class, intent).setup().get();
    }
}
