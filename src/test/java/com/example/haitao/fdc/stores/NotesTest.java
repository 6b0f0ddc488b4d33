/*
 * Exercises the notes list and a single note's screen against a local FdcServer started fresh in
 * each test. open builds NotesInfoActivity for a note id and waits for its title to be filled.
 * seedCount reads a counter straight from the server's seed JSON, so expectations are relative to
 * the seeded values. icon reads which drawable resource an ImageButton shows. Tests cover paging,
 * reading a note, its goods dialog, store link, sharing, like and collect toggles, and a missing
 * note; what the server kept is checked by opening the note a second time.
 */
package com.example.haitao.fdc.stores;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;
import com.example.haitao.fdc.myshop.activity.StoreDetailActivity;
import com.example.haitao.fdc.notes.NotesInfoActivity;
import com.example.haitao.fdc.ui.activity.homeactivity.NotesListActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** Browse notes, read a note and its goods, like a note, collect a note, share a note. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /** ButterKnife's click debouncer is re-armed by a posted message: let it run before the next test. */
    @After
    public void rearmClicks() {
        ShadowLooper.idleMainLooper();
    }

    /**
     * A non-empty title is taken as the sign that the note's data has arrived. A note that fails
     * to load never fills the title, so missing notes are built directly instead of through here.
     */
    static NotesInfoActivity open(String noteId) {
        NotesInfoActivity a = Robolectric.buildActivity(NotesInfoActivity.class, new Intent().putExtra("noteid", noteId)).setup().get();
        TextView title = a.findViewById(R.id.tv_notes_title);
        Wait.until(() -> title.getText().length() > 0);
        return a;
    }

    /**
     * Scans s.seed's notes array by note_id and reads the current seed object, so after a like it
     * returns the updated count. Throws an AssertionError carrying the id when no note matches.
     */
    static int seedCount(FdcServer s, int noteId, String key) {
        for (JsonElement e : s.seed.getAsJsonArray("notes")) {
            JsonObject note = e.getAsJsonObject();
            if (note.get("note_id").getAsInt() == noteId) {
                return note.get(key).getAsInt();
            }
        }
        throw new AssertionError(noteId);
    }

    static int icon(ImageButton b) {
        // Compares by source resource id, so the tests can tell the _n and _y variants of an icon
        // apart.
        return shadowOf(b.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void notesPageToTheEndAndOpenOne() throws Exception {
        FdcServer.start();
        NotesListActivity activity = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        RecyclerView notes = activity.findViewById(R.id.rv_noteslist);
        // The first page holds 10 notes, and one load-more adds 2 to make 12.
        Wait.until(() -> notes.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_layout);
        activity.onLoadMore(refresh);
        Wait.until(() -> notes.getAdapter().getItemCount() == 12);
        // A third page has nothing to add: the no-more toast appears and the count stays at 12.
        activity.onLoadMore(refresh);
        Wait.until(() -> "没有更多内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, notes.getAdapter().getItemCount());

        // Row 11 is the last note, and its click must pass note id 212 to NotesInfoActivity.
        row(notes, 11).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotesInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("212", info.getStringExtra("noteid"));
    }

    @Test
    public void readANoteItsLabelsGoodsAndStoreAndShareIt() throws Exception {
        FdcServer s = FdcServer.start();
        // The count is read before open because opening the note adds one read, which is shown as
        // reads + 1.
        int reads = seedCount(s, 202, "redNum");
        NotesInfoActivity note = open("202");
        assertEquals("亚麻的十种用法", text(note, R.id.tv_notes_title));
        assertEquals((reads + 1) + "阅读", text(note, R.id.tv_readnum));
        // The note carries two labels, each a child of the TagFlowLayout.
        assertEquals(2, ((TagFlowLayout) note.findViewById(R.id.tfl_layout)).getChildCount());
        // The note body is loaded into the WebView with loadDataWithBaseURL, and the body must
        // include the title.
        assertTrue(shadowOf((WebView) note.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("亚麻的十种用法"));

        TextView goods = note.findViewById(R.id.btn_allgoods);
        assertEquals("商品(1)", goods.getText().toString());
        goods.performClick();
        // The goods list opens in a dialog that appears after the click, so the test waits for it
        // before reading its rows.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_goods);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Row 0 shows the sample price and the bulk price of goods 102, which its click then
        // opens.
        assertEquals("大样:¥45.00起", text(row(rows, 0), R.id.i_tv_details));
        assertEquals("大货:¥38.00起", text(row(rows, 0), R.id.i_tv_biggood));
        row(rows, 0).findViewById(R.id.i_rl_rootview).performClick();
        Intent shop = shadowOf(note).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("102", shop.getStringExtra("goodsId"));

        // The login happens only now, after the goods checks, so the store-name click below is
        // made as a logged-in user.
        Login.as(s, "13900000402");
        // Idling runs the posted message that re-arms clicks, so the next click is not swallowed
        // by the debouncer.
        ShadowLooper.idleMainLooper();
        note.findViewById(R.id.tv_store_name).performClick();
        Intent store = shadowOf(note).getNextStartedActivity();
        assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("2", store.getStringExtra("storeid"));

        note.findViewById(R.id.i_iti_title_ivmore).performClick();
        // Item 0 of the share dialog produces a toast with the share link for note 202.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("act=notes_to_share&note_id=202"));
    }

    @Test
    public void likeThenUnlikeChangesTheCountOnTheServer() throws Exception {
        FdcServer s = FdcServer.start();
        Login.as(s, "13900000403");
        // The like count is read from the seed, so the asserts hold whatever the seeded value is.
        int likes = seedCount(s, 203, "praiseNum");
        NotesInfoActivity note = open("203");
        ImageButton like = note.findViewById(R.id.ib_givetolike);
        assertEquals(R.drawable.icon_notesinfo_givetolike_n, icon(like));
        like.performClick();
        Wait.until(() -> icon(like) == R.drawable.icon_notesinfo_givetolike_y);
        // The like must reach the server: the seed's praiseNum grows by exactly one.
        assertEquals(likes + 1, seedCount(s, 203, "praiseNum"));

        // Going back returns result code 9000 with islike 1 and the new like count, for the screen
        // that opened the note.
        note.findViewById(R.id.i_iti_title_ivback).performClick();
        assertEquals(9000, shadowOf(note).getResultCode());
        assertEquals(1, shadowOf(note).getResultIntent().getIntExtra("islike", 0));
        assertEquals(likes + 1, shadowOf(note).getResultIntent().getIntExtra("likenum", 0));

        // A freshly opened copy of note 203 must show the liked icon, which it can only learn from
        // the server.
        assertEquals(R.drawable.icon_notesinfo_givetolike_y, icon(open("203").findViewById(R.id.ib_givetolike)));
        ShadowLooper.idleMainLooper();
        like.performClick();
        Wait.until(() -> icon(like) == R.drawable.icon_notesinfo_givetolike_n);
        // Unliking restores the seed's original praiseNum.
        assertEquals(likes, seedCount(s, 203, "praiseNum"));
    }

    @Test
    public void likeFromTheListKeepsItsCountOnRebindAndOnTheServer() throws Exception {
        FdcServer s = FdcServer.start();
        Login.as(s, "13900000413");
        int likes = seedCount(s, 204, "praiseNum");
        NotesListActivity activity = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        RecyclerView notes = activity.findViewById(R.id.rv_noteslist);
        Wait.until(() -> notes.getAdapter().getItemCount() == 10);
        // Row 3 is expected to be note 204, whose like count is shown as plain text.
        TextView count = row(notes, 3).findViewById(R.id.tv_givetolike_home);
        assertEquals(String.valueOf(likes), count.getText().toString());
        count.performClick();
        Wait.until(() -> String.valueOf(likes + 1).equals(count.getText().toString()));
        assertEquals(likes + 1, seedCount(s, 204, "praiseNum"));

        // Forcing a rebind checks that the new count lives in the adapter's data and not only in
        // the clicked TextView.
        notes.getAdapter().notifyDataSetChanged();
        TextView rebound = row(notes, 3).findViewById(R.id.tv_givetolike_home);
        assertEquals(String.valueOf(likes + 1), rebound.getText().toString());

        // A new list activity loads from the server, so the liked count must be the one stored
        // there.
        NotesListActivity again = Robolectric.buildActivity(NotesListActivity.class).setup().get();
        RecyclerView fresh = again.findViewById(R.id.rv_noteslist);
        Wait.until(() -> fresh.getAdapter().getItemCount() == 10);
        TextView shown = row(fresh, 3).findViewById(R.id.tv_givetolike_home);
        assertEquals(String.valueOf(likes + 1), shown.getText().toString());
    }

    @Test
    public void backFromANoteThatDidNotLoadLeaves() throws Exception {
        FdcServer.start();
        NotesInfoActivity note = Robolectric.buildActivity(NotesInfoActivity.class, new Intent().putExtra("noteid", "999")).setup().get();
        // Note 999 is absent from the seed, so only the not-found toast appears and the title
        // stays empty.
        Wait.until(() -> "笔记不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Back is sent through onKeyDown, and the activity must finish even though the note never
        // loaded.
        note.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(note.isFinishing());
    }

    @Test
    public void collectThenUncollectANote() throws Exception {
        FdcServer s = FdcServer.start();
        Login.as(s, "13900000404");
        NotesInfoActivity note = open("205");
        ImageButton collect = note.findViewById(R.id.ib_collect);
        assertEquals(R.drawable.icon_notsinfo_collection_n, icon(collect));
        collect.performClick();
        // The icon is checked only after the success toast, which shows that the server's answer
        // has been handled.
        Wait.until(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_notsinfo_collection_y, icon(collect));
        // Reopening note 205 must show it as collected, which confirms the server kept the
        // collection.
        assertEquals(R.drawable.icon_notsinfo_collection_y, icon(open("205").findViewById(R.id.ib_collect)));
        // The looper is idled so the click debouncer re-arms before the second tap on collect.
        ShadowLooper.idleMainLooper();
        collect.performClick();
        Wait.until(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.icon_notsinfo_collection_n, icon(collect));
    }
}
