/*
 * Exercises the add-to-cart popup of the goods detail screen for sample and bulk purchases against
 * the backend replacement. detail opens a goods page and waits for its data, and popup picks up
 * the popup that tv_shopcar opened. Bulk tests switch the detail pager to page 1 before opening
 * the popup. Tests change quantity, colour or trading library in the popup and check the toast and
 * subtotal, then read the buyer's cart back through the server's own cart endpoints.
 */
package com.example.haitao.fdc.cart;

import static com.example.haitao.fdc.Helpers.post;
import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.ui.activity.ChoicePavilionActivity;
import com.example.haitao.fdc.ui.activity.ShopCarActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** Add sample goods to the cart, add bulk goods with a trading library. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {
    static ShopDetailActivity detail(String goodsId) {
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        // Waits for the pager adapter, whose presence the tests take as the sign that the goods
        // data has loaded.
        Wait.until(() -> ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter() != null);
        return a;
    }

    /** The add-to-cart popup that tv_shopcar opened, its colour list bound (the first colour chosen). */
    static View popup() {
        // Takes the application's latest popup, so tv_shopcar must have been tapped just before.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = pop.getContentView();
        RecyclerView colours = v.findViewById(R.id.recyclerview_good);
        row(colours, 0);
        return v;
    }

    @Test
    public void sampleGoodsGoIntoTheCart() throws Exception {
        FdcServer s = FdcServer.start();
        // Buyer.as returns the buyer's user_id, which is later used to read the server cart.
        String uid = Buyer.as(s, "13900000101", 1);
        ShopDetailActivity a = detail("101");
        tap(a, R.id.tv_shopcar);
        View pop = popup();
        // The sample quantity starts at 1.00, and one press of iv_add makes it 2.00, which is what
        // the cart must hold.
        assertEquals("1.00", text(pop, R.id.et_num));
        pop.findViewById(R.id.iv_add).performClick();
        pop.findViewById(R.id.tv_ok).performClick();
        Wait.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject cart = post(s, "/group_user.php?act=group_cart", "user_id", uid);
        JsonObject row = cart.getAsJsonArray("group_goods_cart").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("101", row.get("goods_id").getAsString());
        assertEquals("2.00", row.get("goods_number").getAsString());
    }

    @Test
    public void goodsWithoutASamplePriceAreNotSoldAsSamples() throws Exception {
        FdcServer s = FdcServer.start();
        Buyer.as(s, "13900000102", 1);
        // Gives the seed goods at index 3 a sample price of N/A. The finally block restores the
        // original value even if an assertion fails, so the later steps see the seed unchanged.
        JsonObject goods = s.seed.getAsJsonArray("goods").get(3).getAsJsonObject();
        String price = goods.get("vend_dayang_price").getAsString();
        goods.addProperty("vend_dayang_price", "N/A");
        try {
            ShopDetailActivity a = detail(goods.get("goods_id").getAsString());
            tap(a, R.id.tv_shopcar);
            popup().findViewById(R.id.iv_add).performClick();
            // Pressing add alone is enough to be refused, and the toast appears at once.
            assertEquals("此商品不支持大样购买", ShadowToast.getTextOfLatestToast());
        } finally {
            goods.addProperty("vend_dayang_price", price);
        }

        // the seed's sample minimum of 104, and 105's second colour, which offers no samples
        tap(detail("104").findViewById(R.id.tv_shopcar));
        assertEquals("3.00", ((TextView) popup().findViewById(R.id.et_num)).getText().toString());
        tap(detail("105").findViewById(R.id.tv_shopcar));
        View pop = popup();
        RecyclerView colours = pop.findViewById(R.id.recyclerview_good);
        // Goods 105 lists two colours. Selecting the second, which offers no samples, makes the
        // confirm button refuse the sample purchase.
        assertEquals(2, colours.getAdapter().getItemCount());
        row(colours, 1).findViewById(R.id.rl_rootview).performClick();
        row(colours, 1);
        pop.findViewById(R.id.tv_ok).performClick();
        assertEquals("此商品不支持大样购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bulkStepsPriceTheNewQuantitysTier() throws Exception {
        FdcServer.start();
        ShopDetailActivity a = detail("102");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        tap(a, R.id.tv_shopcar);
        View pop = popup();
        // Clicking the quantity opens a dialog for typing an exact amount, and 499 is entered
        // through it.
        pop.findViewById(R.id.et_num).performClick();
        AlertDialog count = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) count.findViewById(R.id.editTextName)).setText("499");
        count.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Stepping 499 up to 500 reaches the next price tier: 500 × 35.00 = 17500.00. Stepping
        // back to 499 uses the lower tier's rate: 499 × 38.00 = 18962.00. So the subtotal rises as
        // the quantity falls.
        pop.findViewById(R.id.iv_add).performClick();
        assertEquals("小计:￥17500.00元", text(pop, R.id.tv_details_price));
        pop.findViewById(R.id.iv_sub).performClick();
        assertEquals("小计:￥18962.00元", text(pop, R.id.tv_details_price));
    }

    @Test
    public void bulkGoodsNeedATradingLibrary() throws Exception {
        FdcServer s = FdcServer.start();
        String uid = Buyer.as(s, "13900000103", 1);
        ShopDetailActivity a = detail("102");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        tap(a, R.id.tv_shopcar);
        View pop = popup();
        // The bulk quantity starts at 100.00, and confirming without a trading library is refused
        // at once.
        assertEquals("100.00", text(pop, R.id.et_num));
        pop.findViewById(R.id.tv_ok).performClick();
        assertEquals("请选择交易图书馆", ShadowToast.getTextOfLatestToast());

        pop.findViewById(R.id.ll_choice_fabric).performClick();
        // The library chooser is started for a result, and its intent is kept both to build that
        // screen and to return the choice.
        ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ChoicePavilionActivity.class.getName(), choose.intent.getComponent().getClassName());
        ChoicePavilionActivity libs = Robolectric.buildActivity(ChoicePavilionActivity.class, choose.intent).setup().get();
        RecyclerView list = libs.findViewById(R.id.rl_xztsg);
        Wait.until(() -> list.getAdapter() != null);
        // The server offers three libraries. The second is picked and then confirmed in a dialog.
        assertEquals(3, list.getAdapter().getItemCount());
        row(list, 1).findViewById(R.id.DeviceList_Layout).performClick();
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // Robolectric does not deliver results itself, so the chooser's result intent is handed
        // back with RESULT_OK, after which the popup names the chosen library.
        shadowOf(a).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(libs).getResultIntent());
        assertEquals("广州中大布匹市场面料馆", text(pop, R.id.tv_fabrac));

        pop.findViewById(R.id.tv_ok).performClick();
        Wait.until(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful add starts ShopCarActivity with page 1.
        Intent cart = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopCarActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals(1, cart.getIntExtra("page", 0));
        // The bulk cart is read through a different endpoint from the sample cart, and its groups
        // are wrapped in data.
        JsonObject bulk = post(s, "/index.php?s=app/app.Store/dhcartShow", "user_id", uid);
        JsonObject row = bulk.getAsJsonObject("data").getAsJsonArray("group_goods_cart").get(0).getAsJsonObject()
                .getAsJsonArray("goods").get(0).getAsJsonObject();
        assertEquals("102", row.get("goods_id").getAsString());
        assertEquals("100.00", row.get("goods_number").getAsString());
        // 100 units are below the 500 tier seen in bulkStepsPriceTheNewQuantitysTier, so the unit
        // price is 38.00.
        assertEquals("38.00", row.get("goods_price").getAsString());
    }
}
