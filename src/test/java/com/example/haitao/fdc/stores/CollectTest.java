/*
 * Drives the collections screen in Robolectric against a local FdcServer. Each test starts the
 * server, logs a user in, seeds that user's collected goods, notes or stores through
 * Shopper.collected, then builds CollectActivity and moves its ViewPager to page 2. The list
 * helper finds a tab's fragment, waits for an exact row count and lays the RecyclerView out so
 * rows can be looked up. Clicks are checked through the next started activity's intent extras,
 * toasts and share dialog items. What the server kept is checked by building a fresh
 * CollectActivity, which loads again.
 */
package com.example.haitao.fdc.stores;

import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.collect.activity.CollectActivity;
import com.example.haitao.fdc.collect.fragment.NoteCollectFragment;
import com.example.haitao.fdc.collect.fragment.StoreCollectFragment;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.ui.fragment.minecollectfragment.Minecollect1;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;
import okhttp3.Dispatcher;

/** I1 my collections, I2 manage collected stores. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    @After
    public void rearmClicks() {
        // Runs the messages still posted on the main looper when a test ends, so none of them
        // carry into the next test.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Scans every fragment attached to the activity, not only the visible tab, and takes the first
     * one that is an instance of tab. That fragment must already have created its view, otherwise
     * getView() is null. Throws an AssertionError naming the class when no fragment matches.
     */
    static RecyclerView list(CollectActivity a, Class<? extends Fragment> tab, int id, int rows) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                RecyclerView rv = f.getView().findViewById(id);
                // The count must be exact: with 3 rows loaded and rows = 2 the condition stays
                // false, so a list that loaded too much does not pass early.
                Wait.until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == rows);
                // Measuring and laying out inside a 480 by 4000 box makes the RecyclerView bind
                // view holders for its rows. Without this, findViewHolderForAdapterPosition
                // returns null for rows that were never laid out.
                rv.measure(0, 0);
                rv.layout(0, 0, 480, 4000);
                return rv;
            }
        }
        throw new AssertionError(tab);
    }

    static String storeAt(RecyclerView stores, int row) {
        // Reads the row's R.id.tv_store_id text. The row must already be laid out by list, or the
        // view holder lookup yields null and this throws.
        return ((TextView) stores.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_store_id)).getText().toString();
    }

    @Test
    public void collectionsByKindOpenTheirScreens() throws Exception {
        FdcServer s = FdcServer.start();
        String user = Login.as(s, "13900000901");
        // One goods item (rec_type 0), two notes (7) and one store (3) give each tab a known row
        // count: 1, 2 and 1.
        Shopper.collected(s, user, "0", "103");
        Shopper.collected(s, user, "7", "206", "208");
        Shopper.collected(s, user, "3", "1");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ((ViewPager) collect.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling after selecting page 2 runs pending fragment work, so the tabs have views before
        // list looks them up.
        ShadowLooper.idleMainLooper();

        RecyclerView goods = list(collect, Minecollect1.class, R.id.rl_whole, 1);
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("编号：桑蚕丝双绉", text(row, R.id.name));
        // Clicking the item's R.id.ll_item must open ShopDetailActivity for the seeded goods id
        // 103.
        row.findViewById(R.id.ll_item).performClick();
        Intent shop = shadowOf(collect).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("103", shop.getStringExtra("goodsId"));

        RecyclerView notes = list(collect, NoteCollectFragment.class, R.id.swipe_target, 2);
        // Row 1 is expected to be note 208, so the list must keep the seeded order 206, 208.
        notes.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent note = shadowOf(collect).getNextStartedActivity();
        assertEquals(NotesInfoActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("208", note.getStringExtra("noteid"));

        RecyclerView stores = list(collect, StoreCollectFragment.class, R.id.swipe_target, 1);
        // The click goes to R.id.rl_item inside the row, not to the row view itself, unlike the
        // notes tab.
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item).performClick();
        Intent store = shadowOf(collect).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1", store.getStringExtra("storeid"));
    }

    @Test
    public void pinShareAndRemoveCollectedStores() throws Exception {
        FdcServer s = FdcServer.start();
        String user = Login.as(s, "13900000902");
        // Two stores are seeded so that pinning and deleting have a second row to act on.
        Shopper.collected(s, user, "3", "1", "2");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ((ViewPager) collect.findViewById(R.id.viewpager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView stores = list(collect, StoreCollectFragment.class, R.id.swipe_target, 2);
        assertEquals("绍兴柯桥布行", storeAt(stores, 0));

        // Pinning row 1 must move that store to row 0. The share link further down shows it is
        // store 2.
        stores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnTop).performClick();
        // The condition calls list again on every check, so a rebuilt adapter is found and laid
        // out afresh.
        Wait.until(() -> "广州中大面料".equals(storeAt(list(collect, StoreCollectFragment.class, R.id.swipe_target, 2), 0)));
        // A second activity loads the list from the server, so the new order must have been stored
        // there and not only reordered on screen.
        CollectActivity again = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ((ViewPager) again.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertEquals("广州中大面料", storeAt(list(again, StoreCollectFragment.class, R.id.swipe_target, 2), 0));

        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnShare).performClick();
        // Item 2 of the share dialog is picked. The toast then carries the share link with the
        // pinned store's id 2.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("act=store_home&vend_id=2"));

        // Each delete removes one row, so the count goes from 2 to 1 and then to 0.
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        Wait.until(() -> stores.getAdapter().getItemCount() == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        Wait.until(() -> stores.getAdapter().getItemCount() == 0);

        // With nothing left collected, the only check is the empty-collection toast, since there
        // are no rows to lay out.
        CollectActivity empty = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ((ViewPager) empty.findViewById(R.id.viewpager)).setCurrentItem(2);
        Wait.until(() -> "暂无收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void removeTwoStoresBeforeTheAnswers() throws Exception {
        FdcServer s = FdcServer.start();
        Shopper.collected(s, Login.as(s, "13900000903"), "3", "1", "2");
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        ((ViewPager) collect.findViewById(R.id.viewpager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView stores = list(collect, StoreCollectFragment.class, R.id.swipe_target, 2);
        stores.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDelete).performClick();
        // the first answer is in, but its callback waits on the main looper until both taps are made
        Dispatcher calls = OkHttpUtils.getOkHttpClient().dispatcher();
        // An empty dispatcher means the first delete's response has arrived while its callback is
        // still queued. The second tap therefore lands while the list still shows both rows, so
        // row 1 is still the other store.
        while (calls.runningCallsCount() > 0) {
            Thread.sleep(10);
        }
        stores.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnDelete).performClick();
        // Both deletes must take effect, so the count has to reach 0 and not stop at 1.
        Wait.until(() -> stores.getAdapter().getItemCount() == 0);
    }
}
