/*
 * Checks the store detail screen against a local FdcServer. open builds StoreDetailActivity for a
 * store id and waits until the store name is shown. list lays a page's RecyclerView out so rows
 * can be looked up, and icon reads an ImageView's drawable resource. Tests cover the notes and
 * goods tabs and their clicks, the introduction web page, collecting a store first as a guest and
 * then logged in, and sharing.
 */
package com.example.haitao.fdc.stores;

import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreWebActivity;
import com.example.haitao.fdc.notes.NotesInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** A store's notes and goods, its introduction, collect it, share it. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {
    /** ButterKnife's click debouncer is re-armed by a posted message: let it run before the next test. */
    @After
    public void rearmClicks() {
        ShadowLooper.idleMainLooper();
    }

    static StoreDetailActivity open(String storeid) {
        StoreDetailActivity a = Robolectric.buildActivity(StoreDetailActivity.class,
                new Intent().putExtra("storeid", storeid)).setup().get();
        TextView name = a.findViewById(R.id.tv_store_name);
        // A non-empty store name marks the store's data as loaded.
        Wait.until(() -> name.getText().length() > 0);
        return a;
    }

    static int icon(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    /**
     * Unlike the collections helper, this does no waiting, so callers must wait for the rows
     * themselves. It lays the list out afresh on every call, so newly arrived rows get view
     * holders.
     */
    static RecyclerView list(View page) {
        RecyclerView rv = page.findViewById(R.id.swipe_target);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    @Test
    public void storeShowsNotesAndGoodsAndItsIntroduction() throws Exception {
        FdcServer.start();
        StoreDetailActivity store = open("1");
        assertEquals("柯桥布行", text(store, R.id.tv_store_name));
        assertEquals("店铺ID:1", text(store, R.id.tv_id));
        ViewPager pager = store.findViewById(R.id.viewpager);
        // Fragment 0 is taken as the notes tab and fragment 1 as the goods tab, following their
        // order in the fragment manager.
        View notes = store.getSupportFragmentManager().getFragments().get(0).getView();
        View goods = store.getSupportFragmentManager().getFragments().get(1).getView();
        // Store 1 has 6 notes and 3 goods, and the condition waits for both lists at once.
        Wait.until(() -> list(notes).getAdapter().getItemCount() == 6 && list(goods).getAdapter().getItemCount() == 3);

        list(notes).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent note = shadowOf(store).getNextStartedActivity();
        assertEquals(NotesInfoActivity.class.getName(), note.getComponent().getClassName());
        // The first note row must open NotesInfoActivity for note 201.
        assertEquals("201", note.getStringExtra("noteid"));
        // Switching to the goods page comes before reading its rows, which are then laid out
        // through list.
        pager.setCurrentItem(1);
        View first = list(goods).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("大样:¥32.00起", text(first, R.id.i_tv_details));
        assertEquals("大货:¥28.00起", text(first, R.id.i_tv_biggood));
        list(goods).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Row 2, the third goods item, must open goods 105.
        assertEquals("105", shadowOf(store).getNextStartedActivity().getStringExtra("goodsId"));

        store.findViewById(R.id.btn_seeinfo).performClick();
        Intent intro = shadowOf(store).getNextStartedActivity();
        // The introduction button passes the store id as vend_id.
        assertEquals("1", intro.getStringExtra("vend_id"));
        // StoreWebActivity is built from the captured intent itself, so it gets exactly the extras
        // the button sent.
        StoreWebActivity web = Robolectric.buildActivity(StoreWebActivity.class, intro).setup().get();
        Wait.until(() -> shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        // The introduction arrives as HTML loaded through loadDataWithBaseURL, so the test waits
        // for that load before checking its text.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("中国轻纺城"));
    }

    @Test
    public void collectThenUncollectAStoreAsksLoginFirst() throws Exception {
        FdcServer s = FdcServer.start();
        StoreDetailActivity guest = open("2");
        // As a guest, the collect click shows the login-first toast and opens Login2Activity
        // instead of collecting.
        guest.findViewById(R.id.iv_collect).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(Login2Activity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // After logging in, a fresh activity is opened so that it loads the store's collect state
        // for this user.
        Login.as(s, "13900000105");
        StoreDetailActivity store = open("2");
        ImageView collect = store.findViewById(R.id.iv_collect);
        assertEquals(R.drawable.store_collect, icon(collect));
        collect.performClick();
        Wait.until(() -> icon(collect) == R.drawable.store_collected);
        // Reopening store 2 must show it as collected, which confirms the server kept the
        // collection.
        assertEquals(R.drawable.store_collected, icon(open("2").findViewById(R.id.iv_collect)));

        collect.performClick();
        Wait.until(() -> icon(collect) == R.drawable.store_collect);
        // After collecting and then uncollecting, going back still returns result 9000 with islike
        // 1.
        store.findViewById(R.id.i_iti_title_ivback).performClick();
        assertEquals(9000, shadowOf(store).getResultCode());
        assertEquals(1, shadowOf(store).getResultIntent().getIntExtra("islike", 0));
        // A fresh copy shows the store uncollected again on the server.
        assertEquals(R.drawable.store_collect, icon(open("2").findViewById(R.id.iv_collect)));
    }

    @Test
    public void shareAStore() throws Exception {
        FdcServer.start();
        StoreDetailActivity store = open("2");
        store.findViewById(R.id.i_iti_title_ivmore).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the share dialog produces a toast with the share link for store 2.
        shadowOf(sheet).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("act=store_home&vend_id=2"));
    }
}
