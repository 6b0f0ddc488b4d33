/*
 * Checks that both the Home search bar and the Menu tab's search bar open SousuoActivity. A
 * keyword typed there then starts SearchActivity, whose list holds the one seeded goods that
 * matches. The server is started but never referred to, since the test only reads the screens.
 */
package com.example.haitao.fdc.home;

import static com.example.haitao.fdc.Helpers.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.SousuoActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.SearchActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fdcserver.FdcServer;

/** The search bar of Home (and of Menu) → a keyword → the goods whose name holds it. */
@RunWith(RobolectricTestRunner.class)
public class KeywordSearchTest {
    @Test
    public void keywordFindsGoods() throws Exception {
        FdcServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home's search bar is tapped first, and its intent is kept for the keyword step below.
        main.findViewById(R.id.rl_search).performClick();
        Intent sousuo = shadowOf(main).getNextStartedActivity();
        assertEquals(SousuoActivity.class.getName(), sousuo.getComponent().getClassName());
        tap(main, R.id.rb_main_menu);
        // Home and Menu both have a view with the id rl_search, so the menu one is reached through
        // MenuFragment's own view and not through main.findViewById.
        main.findFragment(com.example.haitao.fdc.ui.fragment.MainFragment.class)
                .findChildFragment(com.example.haitao.fdc.ui.fragment.MenuFragment.class)
                .getView().findViewById(R.id.rl_search).performClick();
        assertEquals(SousuoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Built from Home's intent; the Menu intent is only checked for its target.
        SousuoActivity input = Robolectric.buildActivity(SousuoActivity.class, sousuo).setup().get();
        ((EditText) input.findViewById(R.id.et_search)).setText("亚麻");
        input.findViewById(R.id.tv_search).performClick();
        // The search button's intent carries the keyword on to SearchActivity unchanged.
        Intent results = shadowOf(input).getNextStartedActivity();
        SearchActivity list = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        RecyclerView goods = list.findViewById(R.id.swipe_target);
        Wait.until(() -> goods.getAdapter() != null);
        // Only one seeded goods matches the keyword, so the list holds one row.
        assertEquals(1, goods.getAdapter().getItemCount());
    }
}
