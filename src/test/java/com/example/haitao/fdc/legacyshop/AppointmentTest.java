/*
 * Fills in AppointmentActivity's name, phone, library and day, then submits. A booking for the
 * picker's initial day finishes the screen with a success toast, while a day in a past year is
 * refused with the screen kept open. fill holds the form steps and the date choice, and each test
 * logs in its own phone number on its own server.
 */
package com.example.haitao.fdc.legacyshop;

import static com.example.haitao.fdc.Helpers.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.homeactivity.groupbuyactivity.AppointmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fdcserver.FdcServer;

/** Book an appointment to see the group-buy goods at a library. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
    @Test
    public void bookForToday() throws Exception {
        Login.as(FdcServer.start(), "13666060002");
        // Year 0 keeps the day the picker opens with.
        AppointmentActivity a = fill(0);
        a.findViewById(R.id.tv_immediately).performClick();
        Wait.until(a::isFinishing);
        assertEquals("恭喜您预约成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDayBeforeTodayIsRefused() throws Exception {
        Login.as(FdcServer.start(), "13666060003");
        // Any year before the current one gives a day before today.
        AppointmentActivity a = fill(2000);
        a.findViewById(R.id.tv_immediately).performClick();
        Wait.until(() -> "预约失败请查看输入内容~".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    /** The form filled in, the day picked (year 0: today's). */
    private static AppointmentActivity fill(int year) {
        AppointmentActivity a = Robolectric.buildActivity(AppointmentActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.name_edt)).setText("王芳");
        ((EditText) a.findViewById(R.id.phone_edt)).setText("13666060004");
        ((EditText) a.findViewById(R.id.dizhi_laiguan)).setText("柯桥中国轻纺城面料图书馆");
        a.findViewById(R.id.time_laiguan).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 0 means keep the picker's day; any other year sets the first day of January (month 0) of
        // that year.
        if (year != 0) {
            picker.updateDate(year, 0, 1);
        }
        // Confirming the picker writes the chosen day into the form.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        return a;
    }
}
