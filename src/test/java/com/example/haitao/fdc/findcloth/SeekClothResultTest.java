/*
 * Follows one cloth-seeking request through four screens under Robolectric: the user's request
 * list, the finished request's samples, the matched fabric's detail and its goods page, all
 * answered by an in-process FdcServer. Holding the server's monitor in synchronized blocks delays
 * its answers, so the test can leave a screen with a request pending and count the dialogs shown
 * afterwards. row and text find a list row and read a TextView.
 */
package com.example.haitao.fdc.findcloth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.Helpers;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothDetailActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothListActivity;
import com.example.haitao.fdc.lookforclothnew.activity.SeekClothResultAcitvity;
import com.example.haitao.fdc.myshop.activity.ShopDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import fdcserver.FdcServer;

/** My requests (not another user's) → a finished one's samples → the fabric matched → its goods. */
@RunWith(RobolectricTestRunner.class)
public class SeekClothResultTest {
    @Test
    public void trackARequestToItsMatchedFabric() throws Exception {
        FdcServer server = FdcServer.start();
        FcLogin.as();
        SeekClothResultAcitvity tickets = Robolectric.buildActivity(SeekClothResultAcitvity.class).setup().get();
        RecyclerView rows = tickets.findViewById(R.id.rv_seek_result);
        Wait.until(() -> rows.getAdapter() != null);
        // Request 10004 shows as finished, and 10005 must be absent: row returns null when no
        // bound row shows that text.
        View done = row(rows, R.id.tv_order, "找布单号：10004");
        assertEquals("订单状态：找布完成", text(done, R.id.tv_status));
        assertEquals(null, row(rows, R.id.tv_order, "找布单号：10005"));
        done.findViewById(R.id.btn_see).performClick();
        // The finished row's btn_see starts SeekClothListActivity; the test builds that screen
        // itself from the same intent, twice.
        Intent toList = shadowOf(tickets).getNextStartedActivity();
        assertEquals(SeekClothListActivity.class.getName(), toList.getComponent().getClassName());
        // left before its samples come: it asks for nothing more and opens no other dialog
        Helpers.settle();
        int dialogs = ShadowDialog.getShownDialogs().size();
        synchronized (server) { // the server answers once the screen is left
            Robolectric.buildActivity(SeekClothListActivity.class, toList).create().get().finish();
        }
        Helpers.settle();
        // Exactly one more dialog than counted before the screen was built; any dialog after it
        // finished would raise the count.
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        SeekClothListActivity samples = Robolectric.buildActivity(SeekClothListActivity.class, toList).setup().get();
        RecyclerView sampleRows = samples.findViewById(R.id.recyclerview_good);
        Wait.until(() -> sampleRows.getAdapter().getItemCount() == 2);
        View found = row(sampleRows, R.id.tv_id, "样布编号：B2512005");
        assertEquals(View.VISIBLE, found.findViewById(R.id.btn_see).getVisibility());
        found.findViewById(R.id.btn_see).performClick();
        Intent toDetail = shadowOf(samples).getNextStartedActivity();
        assertEquals(SeekClothDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // B2512005 passes isSuccess true and B2512006 false; each default is the opposite of the
        // value expected, so a missing extra fails the check.
        assertTrue(toDetail.getBooleanExtra("isSuccess", false));
        row(sampleRows, R.id.tv_id, "样布编号：B2512006").findViewById(R.id.btn_see).performClick();
        assertFalse(shadowOf(samples).getNextStartedActivity().getBooleanExtra("isSuccess", true));

        // left before the first answer it asks for nothing more; left before the second it shows nothing
        Helpers.settle();
        int shown = ShadowDialog.getShownDialogs().size();
        synchronized (server) {
            Robolectric.buildActivity(SeekClothDetailActivity.class, toDetail).create().get().finish();
        }
        Helpers.settle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        SeekClothDetailActivity leaving;
        synchronized (server) {
            // Built while the server is held, so its first request is still unanswered when the
            // loop below starts.
            leaving = Robolectric.buildActivity(SeekClothDetailActivity.class, toDetail).create().get();
        }
        while (ShadowDialog.getShownDialogs().size() < shown + 3) { // one task at a time, up to the second request
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        leaving.finish();
        Helpers.settle();
        // tv_id is still the empty string after the screen finished between the two answers.
        assertEquals("", text(leaving.getWindow().getDecorView(), R.id.tv_id));

        SeekClothDetailActivity detail = Robolectric.buildActivity(SeekClothDetailActivity.class, toDetail).setup().get();
        // A detail screen left open fills tv_id and tv_price, so the test polls until the text
        // arrives.
        Wait.until(() -> "面料编码：桑蚕丝双绉".equals(((TextView) detail.findViewById(R.id.tv_id)).getText().toString()));
        assertEquals("价格：88.00/米", ((TextView) detail.findViewById(R.id.tv_price)).getText().toString());
        detail.findViewById(R.id.btn_see).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife take clicks again
        Intent goods = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), goods.getComponent().getClassName());
        // The goods page gets goodsId as the string 103.
        assertEquals("103", goods.getStringExtra("goodsId"));
    }

    /** The row whose view `id` shows `text`, or null. */
    static View row(RecyclerView list, int id, String text) {
        // Measures and lays the list out 480 by 6000 px so rows get view holders; a row below that
        // height has none and is skipped, giving null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 6000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && text.equals(text(h.itemView, id))) {
                return h.itemView;
            }
        }
        return null;
    }

    /**
     * Throws if id is absent or not a TextView.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }
}
