/*
 * Tests the card pack screen, ZaZhiXQActivity1, under Robolectric against an in-process FdcServer
 * with one user logged in before each test: opening a pack from the home magazine pager and paging
 * its images, putting it in the cart or buying it, refusing an ended pack and collecting one. open
 * builds the screen for a pack id and waits for its goods grid; sheet clicks a button and returns
 * the latest popup window.
 */
package com.example.haitao.fdc.home;

import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.example.haitao.fdc.BuyNow;
import com.example.haitao.fdc.Helpers;
import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.bean.homebean.ZaZhiLieBean;
import com.example.haitao.fdc.ui.activity.Confirm1Activity;
import com.example.haitao.fdc.ui.activity.PhotoViewPager1;
import com.example.haitao.fdc.ui.activity.ZaZhiXQActivity1;
import com.example.haitao.fdc.ui.fragment.HomeFragment;
import com.example.haitao.fdc.ui.fragment.HomeMagazineFragment;
import com.example.haitao.fdc.ui.fragment.MainFragment;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Accounts;
import fdcserver.Cart;
import fdcserver.FdcServer;

/** A card pack from the home magazine pager; its pages, goods, cart, buy, collect. */
@RunWith(RobolectricTestRunner.class)
public class CardPackTest {
    /**
     * Started anew before every test; tests hold its monitor to delay answers and pass it to the
     * account and order helpers.
     */
    private FdcServer server;

    @Before
    public void start() throws Exception {
        server = FdcServer.start();
        // The same number whose user id packGoesToTheCartOrToBuying looks up for the address and
        // order.
        Login.as(server, "13800001111");
    }

    private ZaZhiXQActivity1 open(String codeId) {
        ZaZhiXQActivity1 pack = Robolectric.buildActivity(ZaZhiXQActivity1.class,
                new Intent().putExtra("ActId", codeId)).setup().get();
        // Waiting for the grid adapter lets callers read the pack's fields as soon as open
        // returns.
        Wait.until(() -> ((GridView) pack.findViewById(R.id.gv_home)).getAdapter() != null);
        return pack;
    }

    private PopupWindow sheet(ZaZhiXQActivity1 pack, int button) {
        pack.findViewById(button).performClick();
        // Returns the last popup the application recorded, which is the click's only if the click
        // showed one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void magazineOpensItsPagesAndGoods() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        HomeFragment home = main.findFragment(MainFragment.class).findChildFragment(HomeFragment.class);
        ViewPager magazines = main.findViewById(R.id.vp_magazine);
        Wait.until(() -> magazines.getAdapter() != null);
        assertEquals(4, magazines.getAdapter().getCount());
        HomeMagazineFragment first = null;
        // Keeps the fragment whose magazine argument has code_id 1; if none matches, first stays
        // null and the click below throws.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeMagazineFragment
                    && "1".equals(((ZaZhiLieBean.InfoBean) f.getArguments().getParcelable("magazine")).getCode_id())) {
                first = (HomeMagazineFragment) f;
            }
        }
        // Drains the starts queued so far, so started(main) below returns the activity the cover
        // opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the permission requests of the start
        }
        first.getView().findViewById(R.id.iv_magazine).performClick();
        Intent detail = started(main);
        assertEquals(ZaZhiXQActivity1.class.getName(), detail.getComponent().getClassName());

        ZaZhiXQActivity1 pack = Robolectric.buildActivity(ZaZhiXQActivity1.class, detail).setup().get();
        GridView goods = pack.findViewById(R.id.gv_home);
        Wait.until(() -> goods.getAdapter() != null);
        assertEquals("春夏棉麻卡", text(pack, R.id.good_biaoti));
        // Pack 1 opens on its first page with 2 goods; page 1 has 1, and the test waits for the
        // grid to change.
        assertEquals("2", text(pack, R.id.tv_number2));
        assertEquals(2, goods.getAdapter().getCount());

        ViewPager pages = pack.findViewById(R.id.test_image);
        pages.setCurrentItem(1);
        Wait.until(() -> goods.getAdapter().getCount() == 1);
        assertEquals("2", text(pack, R.id.tv_number1));

        // The pager's last child opens a full-screen viewer holding one image.
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        Intent photo = shadowOf(pack).getNextStartedActivity();
        assertEquals(PhotoViewPager1.class.getName(), photo.getComponent().getClassName());
        PhotoViewPager1 full = Robolectric.buildActivity(PhotoViewPager1.class, photo).setup().get();
        assertEquals(1, ((ViewPager) full.findViewById(R.id.viewPager)).getAdapter().getCount());

        // the home screen left before the cover's answer comes: nothing opens
        synchronized (server) {
            first.getView().findViewById(R.id.iv_magazine).performClick();
            screen.pause().stop().destroy();
        }
        Helpers.settle();
        // Null because the starts were drained earlier, so any start here would have come from the
        // late answer.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void packGoesToTheCartOrToBuying() {
        ZaZhiXQActivity1 pack = open("1");
        // Pack 1 can be bought, unlike pack 4 in endedPackCannotBeBought.
        assertTrue(pack.findViewById(R.id.tv_lkb_goshop).isClickable());
        PopupWindow cart = sheet(pack, R.id.tv_lkb_goshop);
        // Both sheets use tv_add_shopcard: in the cart sheet it adds to the cart with a toast, in
        // the buy sheet it starts Confirm1Activity with shop_type 1 and goods_id 1.
        cart.getContentView().findViewById(R.id.tv_add_shopcard).performClick();
        Wait.until(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        cart.dismiss();

        PopupWindow buy = sheet(pack, R.id.tv_lkb_pay);
        buy.getContentView().findViewById(R.id.tv_add_shopcard).performClick();
        Intent confirm = shadowOf(pack).getNextStartedActivity();
        assertEquals(Confirm1Activity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1", confirm.getStringExtra("shop_type"));
        assertEquals("1", confirm.getStringExtra("goods_id"));

        // the pack and its amount on the order screen, the order to the user's address, then payment
        String uid = Accounts.user(server, "13800001111").get("user_id").getAsString();
        // Adds an address on the server for the user id the login created, so the order has one to
        // go to.
        Cart.addAddress(uid, "张三", "13800001111", "浙江省", "绍兴市", "柯桥区", "轻纺城大道1号");
        Confirm1Activity c = BuyNow.open(confirm);
        assertEquals("面料编号:春夏棉麻卡", text(c, R.id.num_item_ordcen));
        // The order screen shows ￥20.0 while 20.00 is the amount submitted; the order's first good
        // is named after the pack.
        assertEquals("￥20.0", text(c, R.id.tv_confirm_price));
        JsonObject order = BuyNow.submit(server, c, uid, "20.00");
        assertEquals("春夏棉麻卡", order.getAsJsonArray("goods").get(0).getAsJsonObject().get("goods_name").getAsString());
    }

    @Test
    public void endedPackCannotBeBought() {
        ZaZhiXQActivity1 pack = open("4");
        pack.findViewById(R.id.tv_lkb_goshop).performClick();
        // Checked without waiting, so the toast is already up when the click returns.
        assertEquals("该料卡包暂不支持购买", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void packIsCollectedThenUncollected() {
        ZaZhiXQActivity1 pack = open("2");
        CheckBox collect = pack.findViewById(R.id.btn_collect);
        assertFalse(collect.isChecked());
        collect.performClick();
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second screen for pack 2 opens checked, so the collected state comes from the server
        // and not from the first screen's box.
        assertTrue(open("2").<CheckBox>findViewById(R.id.btn_collect).isChecked());
        collect.performClick();
        Wait.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(collect.isChecked());
    }
}
