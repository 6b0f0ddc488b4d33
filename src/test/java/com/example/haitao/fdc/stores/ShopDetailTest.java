/*
 * Checks the goods detail screen against a local FdcServer. open builds ShopDetailActivity for a
 * goods id, waits until the page ViewPager has an adapter, then idles the main looper so the
 * pages' fragments are created. collectIcon reads the top compound drawable of the collect
 * CheckBox. Tests cover image pages and video, prices and the store link, a collect and uncollect
 * round trip confirmed by reopening, both more menus, and an unknown goods id.
 */
package com.example.haitao.fdc.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.myshop.fragment.BigSampleFragment;
import com.example.haitao.fdc.myshop.fragment.ShopDetailImgsFragment;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fdcserver.FdcServer;

/** Goods detail, collect goods, share goods. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailTest {
    /** ButterKnife's click debouncer is re-armed by a posted message: let it run before the next test. */
    @After
    public void rearmClicks() {
        ShadowLooper.idleMainLooper();
    }

    static ShopDetailActivity open(String goodsId) {
        ShopDetailActivity a = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        ViewPager tabs = a.findViewById(R.id.viewpager);
        // The adapter is only set once the goods data has arrived, so a non-null adapter marks the
        // page as loaded.
        Wait.until(() -> tabs.getAdapter() != null);
        // Idling afterwards lets the fragments that the adapter added create their views before
        // the tests read them.
        ShadowLooper.idleMainLooper();
        return a;
    }

    static int collectIcon(ShopDetailActivity a) {
        // getCompoundDrawablesRelative returns start, top, end and bottom in that order, so index
        // 1 is the icon drawn above the label.
        Drawable top = ((CheckBox) a.findViewById(R.id.btn_collect)).getCompoundDrawablesRelative()[1];
        return shadowOf(top).getCreatedFromResId();
    }

    @Test
    public void goodsShowsImagesVideoPricesAndItsStore() throws Exception {
        FdcServer.start();
        ShopDetailActivity shop = open("101");
        ViewPager images = shop.findViewById(R.id.img);
        // Goods 101 has 3 image pages in the R.id.img pager.
        assertEquals(3, images.getAdapter().getCount());
        BigSampleFragment sample = null;
        List<View> pages = new ArrayList<>();
        // Fragments are sorted by type: the single BigSampleFragment holds the details, and each
        // ShopDetailImgsFragment is one image page, kept in fragment manager order.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof BigSampleFragment) {
                sample = (BigSampleFragment) f;
            } else if (f instanceof ShopDetailImgsFragment) {
                pages.add(f.getView());
            }
        }
        // The first page must show the video player, and the second must hide it and show the
        // image instead.
        assertEquals(View.VISIBLE, pages.get(0).findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.GONE, pages.get(1).findViewById(R.id.videoplayer).getVisibility());
        assertEquals(View.VISIBLE, pages.get(1).findViewById(R.id.img).getVisibility());
        TextView title = sample.getView().findViewById(R.id.tv_title);
        assertEquals("全棉府绸 40支白色衬衫面料", title.getText().toString());
        assertEquals("成分：100%棉", ((TextView) sample.getView().findViewById(R.id.tv_element)).getText().toString());
        TextView price = sample.getView().findViewById(R.id.tv_rangforsimple);
        // The price is filled in later than the title and composition, so the test waits until it
        // contains 32.00.
        Wait.until(() -> price.getText().toString().contains("32.00"));

        shop.findViewById(R.id.btn_store).performClick();
        Intent store = shadowOf(shop).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        // The store button must open StoreDetailActivity for store 1, the store of goods 101.
        assertEquals("1", store.getStringExtra("storeid"));
    }

    @Test
    public void collectThenUncollectGoods() throws Exception {
        FdcServer s = FdcServer.start();
        Login.as(s, "13900000107");
        ShopDetailActivity shop = open("104");
        // Goods 104 starts uncollected for this user, so the first click has to collect it.
        assertEquals(R.drawable.icon_goodsinfo_nocollect, collectIcon(shop));
        shop.findViewById(R.id.btn_collect).performClick();
        Wait.until(() -> collectIcon(shop) == R.drawable.icon_goodsinfo_collected);
        // Each reopen builds a new activity that asks the server, so it confirms what the server
        // kept after each click.
        assertEquals(R.drawable.icon_goodsinfo_collected, collectIcon(open("104")));
        shop.findViewById(R.id.btn_collect).performClick();
        Wait.until(() -> collectIcon(shop) == R.drawable.icon_goodsinfo_nocollect);
        assertEquals(R.drawable.icon_goodsinfo_nocollect, collectIcon(open("104")));
    }

    @Test
    public void moreMenuSharesOrGoesHome() throws Exception {
        FdcServer.start();
        ShopDetailActivity shop = open("103");
        shop.findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.pop_share).performClick();
        // The share item opens a dialog, and picking item 1 produces a toast with the goods share
        // link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("appShare.php?rec_type=7&goods_id=103"));

        // The second menu comes from a different button, R.id.iv_more1, and its home item starts
        // MainActivity and finishes the detail screen.
        shop.findViewById(R.id.iv_more1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_back_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shop.isFinishing());
    }

    @Test
    public void goodsThatIsGoneSaysSo() throws Exception {
        FdcServer.start();
        // Built directly rather than through open, because open waits for a pager adapter that
        // belongs to goods that load.
        Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("goodsId", "999")).setup();
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown goods id produces the generic network-failure toast, not a not-found message.
        assertEquals("网络访问失败 请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
