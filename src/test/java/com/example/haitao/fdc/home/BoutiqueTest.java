/*
 * Goes from home's boutique entry to GroupBuyZhengJiaActivity, calling its onLoadMore and
 * onRefresh directly with the SmartRefreshLayout instead of using gestures. Pages hold four items
 * and then two, and a third load only toasts that everything is loaded. The filter panel and a
 * row's prices are checked, and the row opens goods detail. The price sort must then restart from
 * page 1, paging must work again, and a pull-down must leave page 1 alone.
 */
package com.example.haitao.fdc.home;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity.GroupBuyZhengJiaActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** Home 精品面料 → the boutique list, paged to its end, its filter panel → goods detail, sorted, pulled down. */
@RunWith(RobolectricTestRunner.class)
public class BoutiqueTest {
    @Test
    public void boutiqueListPagesToItsEnd() throws Exception {
        FdcServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_boutique).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        GroupBuyZhengJiaActivity list = Robolectric.buildActivity(GroupBuyZhengJiaActivity.class, open).setup().get();
        RecyclerView goods = list.findViewById(R.id.swipe_target);
        Wait.until(() -> goods.getAdapter() != null);
        // The first page holds four items.
        assertEquals(4, goods.getAdapter().getItemCount());

        SmartRefreshLayout refresh = list.findViewById(R.id.swipeToLoadLayout);
        // The second page adds two, giving 6 rows.
        list.onLoadMore(refresh);
        Wait.until(() -> goods.getAdapter().getItemCount() == 6);
        list.onLoadMore(refresh);
        // The list has no third page, so only the toast appears and the count stays at 6.
        Wait.until(() -> "已加载全部...".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, goods.getAdapter().getItemCount());

        list.findViewById(R.id.ll_most_screen).performClick();
        assertEquals(View.VISIBLE, list.findViewById(R.id.fragment_group).getVisibility());
        RecyclerView filters = list.findViewById(R.id.rv_most_recyclerview);
        Wait.until(() -> filters.getAdapter() != null);

        // Row 5 is the last of the six and came from the second page.
        View row = row(goods, 5);
        assertEquals("大样:¥39.00起", text(row, R.id.tv_zhengjia_group_price));
        assertEquals("大货:¥33.00起", text(row, R.id.tv_zhengjia_group_price_for_big_goods));
        row.findViewById(R.id.rl_rootview).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen opens goods id 106.
        assertEquals("106", detail.getStringExtra("goodsId"));

        // after paging to the end, 价格 asks from page 1 again; pull-down shows page 1 alone
        list.findViewById(R.id.ll_most_price).performClick();
        // Sorting reloads page 1 alone, so the list drops back to 4 rows.
        Wait.until(() -> goods.getAdapter().getItemCount() == 4);
        list.onLoadMore(refresh);
        // After the sort, loading more works again even though paging had reached the end.
        Wait.until(() -> goods.getAdapter().getItemCount() == 6);
        list.onRefresh(refresh);
        // A pull-down returns the list to page 1 only.
        Wait.until(() -> goods.getAdapter().getItemCount() == 4);
    }
}
