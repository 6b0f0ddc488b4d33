/*
 * Seeds one collected goods and one collected pack for a fresh user, then opens
 * MineCollect1Activity and reads its fragment pages. It checks the Minecollect1 list, switches to
 * the Minecollect3 page and reads the pack row. It then clears everything and rebuilds the screen
 * from the intent it restarts with. count and list locate a page's RecyclerView through the
 * fragment manager and force a layout, so rows can be read without a real window.
 */
package com.example.haitao.fdc.legacyaccount;

import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.stores.Shopper;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.PerActivity.MineCollect1Activity;
import com.example.haitao.fdc.ui.fragment.minecollectfragment.Minecollect1;
import com.example.haitao.fdc.ui.fragment.minecollectfragment.Minecollect3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The older collections screen lists collected goods and card packs, and 清空 clears them. */
@RunWith(RobolectricTestRunner.class)
public class OldCollectionsTest {
    @Test
    public void collectedGoodsAndPacksAreListedThenCleared() throws Exception {
        FdcServer s = FdcServer.start();
        String userId = Login.as(s, "13555030001");
        // Seeded before the screen is built, so its first load already returns both entries.
        Shopper.collected(s, userId, "0", "101");
        Shopper.collected(s, userId, "1", "2");

        MineCollect1Activity screen = Robolectric.buildActivity(MineCollect1Activity.class).setup().get();
        // count gives -1 until the page has loaded, so waiting for 1 tells a loaded one-row list
        // apart from a list that is still loading.
        Wait.until(() -> count(screen, Minecollect1.class) == 1);
        // tv3 switches to the Minecollect3 page, whose list then loads on its own.
        screen.findViewById(R.id.tv3).performClick();
        Wait.until(() -> count(screen, Minecollect3.class) == 1);
        // findViewHolderForAdapterPosition only finds rows after a layout, which list() forces.
        View pack = list(screen, Minecollect3.class).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("活动时间：2026-01-01开始", text(pack, R.id.tv_time));
        assertEquals("活动类型：料卡包", text(pack, R.id.code_tipe));

        screen.findViewById(R.id.tv_delete).performClick();
        // Clearing finishes this screen and starts a new MineCollect1Activity. That new screen,
        // rebuilt below, must show 0 rows, not -1.
        Wait.until(screen::isFinishing);
        assertEquals("已清空收藏", ShadowToast.getTextOfLatestToast());
        Intent again = shadowOf(screen).getNextStartedActivity();
        MineCollect1Activity cleared = Robolectric.buildActivity(MineCollect1Activity.class, again).setup().get();
        Wait.until(() -> count(cleared, Minecollect1.class) == 0);
    }

    /** Rows shown by the page's list, -1 before it has loaded. */
    private static int count(MineCollect1Activity screen, Class<? extends Fragment> page) {
        RecyclerView list = list(screen, page);
        // Returns -1 when the page is missing or its adapter is not yet set.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The page's list, laid out, or null before the page is shown. */
    private static RecyclerView list(MineCollect1Activity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A fragment without a view has not been created yet, so it is skipped as if it were
            // absent.
            if (page.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.rl_whole);
                // measure with 0 (unspecified) then layout to a fixed 480 by 4000 box, tall enough
                // that every row gets a bound view holder.
                list.measure(0, 0);
                list.layout(0, 0, 480, 4000);
                return list;
            }
        }
        return null;
    }
}
