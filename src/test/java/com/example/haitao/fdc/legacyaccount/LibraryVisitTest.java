/*
 * Exercises the 来馆预约 flow against a fresh FdcServer for a logged-in user. The first test loads
 * three waiting items into RV_wyy, deletes one through its long-press dialog, sends the rest to
 * LjyyActivity, confirms a day and submits. It then hands LjyyActivity's result back to
 * LaiguanActivity and checks the booked list. The second test picks a past day and expects a
 * refusal with the booking screen left open. bookingScreen holds the shared steps and leaves the
 * date picker as the latest dialog, so callers read ShadowDialog.getLatestDialog right after
 * calling it.
 */
package com.example.haitao.fdc.legacyaccount;

import static com.example.haitao.fdc.Helpers.row;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.LaiguanActivity;
import com.example.haitao.fdc.ui.activity.LjyyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** 来馆预约: delete a waiting item, book the rest for a day, see the booking. */
@RunWith(RobolectricTestRunner.class)
public class LibraryVisitTest {
    /**
     * Replaced before every test; each test also logs in a different phone number, so one test's
     * deletions and bookings never show up in another.
     */
    private FdcServer s;

    @Before
    public void start() throws Exception {
        s = FdcServer.start();
    }

    @Test
    public void deleteOneBookTheRestAndSeeTheBooking() {
        Login.as(s, "13555020001");
        LaiguanActivity laiguan = Robolectric.buildActivity(LaiguanActivity.class).setup().get();
        RecyclerView waiting = laiguan.findViewById(R.id.RV_wyy);
        // The list fills asynchronously, so rows are touched only once the adapter exists and
        // holds the three seeded items.
        Wait.until(() -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() == 3);

        row(waiting, 0).findViewById(R.id.ll_item).performLongClick();
        // Confirming the long-press dialog deletes the row, and the count drops from 3 to 2.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> waiting.getAdapter().getItemCount() == 2);

        LjyyActivity book = bookingScreen(laiguan);
        // Keeps the day the picker opened with.
        tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        book.findViewById(R.id.btn_ljyy).performClick();
        // The booking screen finishes only after a successful submit, so waiting for this is
        // waiting for the server's answer.
        Wait.until(book::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        ShadowActivity.IntentForResult sent = shadowOf(laiguan).getNextStartedActivityForResult();
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());

        shadowOf(laiguan).receiveResult(sent.intent, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        RecyclerView booked = laiguan.findViewById(R.id.RV_yyy);
        Wait.until(() -> booked.getAdapter() != null && booked.getAdapter().getItemCount() == 1);
        // The booking counts the two items left after the deletion.
        assertEquals("2", text(row(booked, 0), R.id.Yyy_sl));
        assertEquals("待配货", text(row(booked, 0), R.id.Yyy_lgqk));
        // After the result arrives, the pager has moved to its second page (index 1).
        assertEquals(1, ((ViewPager) laiguan.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void aDayBeforeTodayIsRefused() {
        Login.as(s, "13555020002");
        LaiguanActivity laiguan = Robolectric.buildActivity(LaiguanActivity.class).setup().get();
        RecyclerView waiting = laiguan.findViewById(R.id.RV_wyy);
        Wait.until(() -> waiting.getAdapter() != null && waiting.getAdapter().getItemCount() == 3);

        LjyyActivity book = bookingScreen(laiguan);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, so this day always lies before today.
        picker.updateDate(2000, 0, 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        book.findViewById(R.id.btn_ljyy).performClick();
        Wait.until(() -> "来馆时间不能早于今天".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking keeps the screen open for another try.
        assertFalse(book.isFinishing());
    }

    /** Select all, 预约 → the booking screen with the picked rec_ids, its date picker open. */
    private LjyyActivity bookingScreen(LaiguanActivity laiguan) {
        // radioButton selects every waiting item before 预约 is pressed.
        laiguan.findViewById(R.id.radioButton).performClick();
        laiguan.findViewById(R.id.yuyue_btn).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(laiguan).peekNextStartedActivityForResult();
        assertEquals(LjyyActivity.class.getName(), sent.intent.getComponent().getClassName());
        // Built from the sent intent so that the booking screen receives the selected items.
        LjyyActivity book = Robolectric.buildActivity(LjyyActivity.class, sent.intent).setup().get();
        // btn_time opens the DatePickerDialog that callers pick up next.
        book.findViewById(R.id.btn_time).performClick();
        return book;
    }
}
