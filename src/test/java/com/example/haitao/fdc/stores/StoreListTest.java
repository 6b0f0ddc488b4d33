/*
 * Robolectric tests of the store list and store search screens against the local FdcServer. Each
 * test starts the server, builds the activity through setup(), and waits with Wait.until until the
 * list holds the expected count, because the loaded rows arrive after setup() returns. Clicks are
 * checked through the Intent the shadow activity recorded, without launching the next screen. The
 * second test builds StoreSearchActivity from the captured Intent, so the search word reaches it
 * as a real start would deliver it.
 */
package com.example.haitao.fdc.stores;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreListActivity;
import com.example.haitao.fdc.myshop.activity.StoreSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** Browse stores, search stores by name. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    @Test
    public void storesListThenOpenAStoreAndItsGoodsAndPageToTheEnd() throws Exception {
        FdcServer.start();
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        RecyclerView stores = activity.findViewById(R.id.swipe_target);
        // The count check also gates the row reads below; row(stores, 0) needs the adapter to be
        // filled first.
        Wait.until(() -> stores.getAdapter().getItemCount() == 2);
        View row = row(stores, 0);
        assertEquals("柯桥布行", text(row, R.id.tv_store_name));
        // Each store row holds its own nested list of goods, and its count is asserted with no
        // extra wait, so it must be filled together with the store row.
        RecyclerView goods = row.findViewById(R.id.recyclerview_good);
        assertEquals(3, goods.getAdapter().getItemCount());

        row.performClick();
        // getNextStartedActivity takes the recorded Intent off the queue, so each click is checked
        // right after it is made and the next read sees only the next start.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is read as a String extra, so it is compared as "1"; an extra of another type
        // would read as null here.
        assertEquals("1", detail.getStringExtra("storeid"));
        row(goods, 1).performClick();
        Intent shop = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("102", shop.getStringExtra("goodsId"));

        // onLoadMore is called directly with the page's refresh layout in place of a swipe; the
        // expected outcome is the no-more toast with the row count still 2.
        activity.onLoadMore((SmartRefreshLayout) activity.findViewById(R.id.swipeToLoadLayout));
        Wait.until(() -> "没有更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, stores.getAdapter().getItemCount());
    }

    @Test
    public void searchByNameFromTheListThenNoMatchAndEmptyInput() throws Exception {
        FdcServer.start();
        StoreListActivity activity = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        EditText box = activity.findViewById(R.id.et_search);
        box.setText("柯桥");
        // IME_ACTION_SEND acts as the keyboard's send key; the list screen is expected to start
        // the search screen with the typed word in the search extra.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals("柯桥", search.getStringExtra("search"));

        // Passing the captured Intent to buildActivity gives the search screen the same extras a
        // real start would.
        StoreSearchActivity found = Robolectric.buildActivity(StoreSearchActivity.class, search).setup().get();
        RecyclerView stores = found.findViewById(R.id.swipe_target);
        Wait.until(() -> stores.getAdapter().getItemCount() == 1);
        // In the search row the store name is expected in the view with id tv_store_id, not in
        // tv_store_name as in the list.
        assertEquals("绍兴柯桥布行", text(row(stores, 0), R.id.tv_store_id));

        EditText again = found.findViewById(R.id.et_search);
        again.setText("苏州");
        again.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A second search from the results screen reloads the same list; with no match the toast
        // appears and the adapter ends up empty.
        Wait.until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stores.getAdapter().getItemCount());
        // The empty-input toast is checked with no wait, so it must be shown synchronously from
        // onEditorAction.
        again.setText("");
        again.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
    }
}
