/*
 * Checks the home feed that MainActivity loads from the FdcServer seed: banner pages, hot goods,
 * news and the notes list, then paging until the server has no more. It then opens a note as a
 * logged-in user, likes it, comes back and sees the row's like count change. Each step waits for
 * the server's answers instead of assuming they have arrived.
 */
package com.example.haitao.fdc;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.ui.fragment.HomeFragment;
import com.example.haitao.fdc.ui.fragment.MainFragment;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** The home feed, filled from the seed through the backend replacement; a note liked and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    @Test
    public void homeShowsBannerGoodsAndNotesAndPagesToTheEnd() throws Exception {
        FdcServer s = FdcServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView notes = activity.findViewById(R.id.rv_noteslist);
        RecyclerView hot = activity.findViewById(R.id.rl_hot);
        // The first page gives 11 notes. The hot list's adapter is set only when its answer
        // arrives, so both are waited for.
        Wait.until(() -> notes.getAdapter().getItemCount() == 11 && hot.getAdapter() != null);

        ViewGroup banner = activity.findViewById(R.id.banner_first);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(3, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(3, hot.getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.Rl_News)).getAdapter().getItemCount());

        HomeFragment home = activity.findFragment(MainFragment.class).findChildFragment(HomeFragment.class);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_layout);
        // onLoadMore is called directly rather than by a pull gesture. The second page brings the
        // count to 13; the third adds nothing and only shows the "no more" toast.
        home.onLoadMore(refresh);
        Wait.until(() -> notes.getAdapter().getItemCount() == 13);
        home.onLoadMore(refresh);
        Wait.until(() -> "没有更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(13, notes.getAdapter().getItemCount());

        // Row 1 starts with zero likes, so a count of 1 later can only come from this like.
        assertEquals("0", text(row(notes, 1), R.id.tv_givetolike_home));
        row(notes, 1).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesInfoActivity.class.getName(), open.getComponent().getClassName());

        // like the note and come back: the row shows the new count
        Login.as(s, "13711114444");
        NotesInfoActivity note = Robolectric.buildActivity(NotesInfoActivity.class, open).setup().get();
        ImageButton like = note.findViewById(R.id.ib_givetolike);
        Wait.until(() -> text(note, R.id.tv_notes_title).length() > 0);
        like.performClick();
        // The button's image switching to the "_y" drawable is the sign that the server accepted
        // the like.
        Wait.until(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.icon_notesinfo_givetolike_y);
        note.findViewById(R.id.i_iti_title_ivback).performClick();
        // The note's result is handed back by hand, because the note screen was built on its own
        // and not by the main activity.
        shadowOf(activity).receiveResult(open, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertEquals("1", text(row(notes, 1), R.id.tv_givetolike_home));
    }
}
