/*
 * Drives the group-buy screen against the local backend: it checks the flash-sale list, switches
 * to the daily list, then opens the filter panel. Both lists share one RecyclerView whose adapter
 * is replaced on switching, so each wait is on the adapter itself rather than on a row count.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.GroupBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fdcserver.FdcServer;

/** The group-buy lists, 秒团 first, then 日团, each in two sections (on now, to come). */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    @Test
    public void flashThenDailyGroupBuysShowOnNowAndToCome() throws Exception {
        FdcServer.start();
        // setup() takes the activity through create, start and resume, so the first-visit dialog
        // is already among the shown dialogs here.
        GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        // the first visit explains group buys
        assertEquals("团购说明", ((TextView) ShadowDialog.getShownDialogs().get(0).findViewById(R.id.tv_ani_title)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.viewpager_group_tuan);
        // The list is filled from the backend after the screen is up; until then it has no
        // adapter.
        Wait.until(() -> list.getAdapter() != null);
        // 正在热卖: one flash sale; 即将开始: one
        assertEquals(4, list.getAdapter().getItemCount());
        View row = row(list, 1);
        assertEquals("全棉府绸衬衫料 限时秒团", text(row, R.id.name));
        assertEquals("¥19.90", text(row, R.id.price_new));
        assertEquals("46%", text(row, R.id.tv_ping_sale));
        assertEquals("即将开始", text(row(list, 2), R.id.tv_sticky_head));
        assertEquals("春亚纺里布 秒团预告", text(row(list, 3), R.id.name));

        // The old adapter is kept so the wait can tell when the daily list has replaced it.
        RecyclerView.Adapter flash = list.getAdapter();
        activity.findViewById(R.id.rituan_good).performClick();
        Wait.until(() -> list.getAdapter() != flash);
        // the daily group buy that has ended is gone
        assertEquals(4, list.getAdapter().getItemCount());
        // Same shape as before: heads at rows 0 and 2, goods at rows 1 and 3.
        assertEquals("桑蚕丝双绉 今日团", text(row(list, 1), R.id.name));
        assertEquals("羊毛法兰绒大衣料 日团预告", text(row(list, 3), R.id.name));

        // 筛选 shows the filter panel in place of the tabs
        activity.findViewById(R.id.ll_most_screen).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fragment_group).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_bottom).getVisibility());
        RecyclerView filters = activity.findViewById(R.id.rv_most_recyclerview);
        // The filter list loads on its own, so the test ends only once that list has an adapter.
        Wait.until(() -> filters.getAdapter() != null);
    }
}
