/*
 * Checks the magazine screens against the local backend: the list of packs and what tapping one
 * starts, a magazine's page viewer opened by its bid, and the toast for a bid the backend does not
 * know. Each test starts its own backend before it builds an activity.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.ZaZhiXQActivity1;
import com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity.GroupBuyZaZhiActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity.ZaZhiXQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The magazine list opens a pack; a magazine's pages by its bid. */
@RunWith(RobolectricTestRunner.class)
public class MagazineTest {
    @Test
    public void theListOpensAPackAndAMagazineShowsItsPages() throws Exception {
        FdcServer.start();
        GroupBuyZaZhiActivity list = Robolectric.buildActivity(GroupBuyZaZhiActivity.class).setup().get();
        RecyclerView packs = list.findViewById(R.id.rl_zazhi);
        // Packs load after the screen is up; the adapter appears only once they have.
        Wait.until(() -> packs.getAdapter() != null);
        assertEquals(4, packs.getAdapter().getItemCount());
        assertEquals("春夏棉麻卡", text(row(packs, 0), R.id.tv_zz_name));
        assertEquals("2026-01-01", text(row(packs, 0), R.id.tv_zz_time));
        row(packs, 0).findViewById(R.id.fl_item).performClick();
        // started takes the intent the list launched; the pack's id travels as the ActId extra,
        // here "1" for the first pack.
        Intent opened = started(list);
        assertEquals(ZaZhiXQActivity1.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("ActId"));

        // The page viewer takes the magazine's bid as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZaZhiXQActivity.class).putExtra("bid", "1");
        ZaZhiXQActivity magazine = Robolectric.buildActivity(ZaZhiXQActivity.class, intent).setup().get();
        TextView time = magazine.findViewById(R.id.tv_time);
        // The header is filled only after the magazine loads, so empty text means not yet.
        Wait.until(() -> time.getText().length() > 0);
        // Date and page count are joined by two spaces; with two pages the counter starts at page
        // 1 of 2.
        assertEquals("2026-01-01  共2页", time.getText().toString());
        assertEquals(2, ((ViewPager) magazine.findViewById(R.id.vp)).getAdapter().getCount());
        assertEquals("1 / 2", text(magazine, R.id.tv_num));
    }

    @Test
    public void anUnknownMagazineSaysSo() throws Exception {
        FdcServer.start();
        // bid 99 is one the backend has no magazine for; only the toast is checked, no page view.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZaZhiXQActivity.class).putExtra("bid", "99");
        Robolectric.buildActivity(ZaZhiXQActivity.class, intent).setup();
        Wait.until(() -> "该杂志不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
