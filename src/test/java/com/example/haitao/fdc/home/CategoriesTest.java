/*
 * Walks the category tab against a test server: the left list switches the right grid, and a grid
 * entry starts the search list with its key. On that list, load-more reports that everything is
 * already shown, and pull-to-refresh picks up a goods name changed in the server's seed. The goods
 * row then opens the goods detail. The seed change is undone in a finally block, so the shared
 * seed object stays as it was even when the wait fails.
 */
package com.example.haitao.fdc.home;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.SearchActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The category tab → a category's goods, paged to the end, pulled down → goods detail. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {
    @Test
    public void categoryOpensItsGoodsList() throws Exception {
        // Kept in a variable because the test later edits s.seed in place.
        FdcServer s = FdcServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_main_menu);
        ListView left = main.findViewById(R.id.menu_listview);
        RecyclerView grid = main.findViewById(R.id.menu_recyclerview);
        Wait.until(() -> grid.getAdapter() != null);
        // Two categories on the left and four entries on the grid for the category shown first.
        assertEquals(2, left.getAdapter().getCount());
        assertEquals(4, grid.getAdapter().getItemCount());

        // Clicks position 1 with id 1, the second category. The grid then shrinks to its two
        // entries, which is what the wait below watches for.
        left.performItemClick(left.getAdapter().getView(1, null, left), 1, 1);
        Wait.until(() -> grid.getAdapter().getItemCount() == 2);
        row(grid, 0).findViewById(R.id.rl_item).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The first entry of the second category hands "21" to SearchActivity as the "etsearch"
        // extra.
        assertEquals("21", search.getStringExtra("etsearch"));

        SearchActivity list = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        RecyclerView goods = list.findViewById(R.id.swipe_target);
        Wait.until(() -> goods.getAdapter() != null);
        assertEquals(1, goods.getAdapter().getItemCount());
        SmartRefreshLayout refresh = list.findViewById(R.id.swipeToLoadLayout);
        // onLoadMore is called directly instead of a swipe. With one goods already listed, the
        // server has no more, so the toast appears and the count stays 1.
        list.onLoadMore(refresh);
        Wait.until(() -> "已加载全部...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, goods.getAdapter().getItemCount());

        // the server renames the goods: pull-down shows the new name
        JsonObject renamed = s.seed.getAsJsonArray("goods").get(3).getAsJsonObject();
        renamed.addProperty("goods_name", "涤纶春亚纺（新到）");
        try {
            list.onRefresh(refresh);
            Wait.until(() -> "涤纶春亚纺（新到）".equals(text(row(goods, 0), R.id.i_tv_name)));
        } finally {
            // Restores the original name even if the wait above times out.
            renamed.addProperty("goods_name", "涤纶春亚纺");
        }
        // The row is looked up again after the refresh, because the refresh may have bound a new
        // view at position 0.
        View row = goods.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("大样:¥12.50起", text(row, R.id.i_tv_details));
        assertEquals("大货:¥9.80起", text(row, R.id.i_tv_biggood));
        row.findViewById(R.id.i_rl_rootview).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row opens ShopDetailActivity with goodsId "104".
        assertEquals("104", detail.getStringExtra("goodsId"));
    }
}
