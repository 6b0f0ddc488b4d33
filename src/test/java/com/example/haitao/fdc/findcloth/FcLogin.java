/*
 * Logs in through Login2Activity with the seed user's phone and password, then waits until the
 * activity is finishing, which the tests take to mean the login is done. Every find-cloth test
 * calls as() right after FdcServer.start().
 */
package com.example.haitao.fdc.findcloth;

import android.widget.EditText;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;

import org.robolectric.Robolectric;

/** The password login (Login2Activity), which also stores the find-cloth account (my_id). */
class FcLogin {
    /** the seed's user 56, who owns the seed's find-cloth requests */
    static final String PHONE = "13800138000";

    static void as() {
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_number)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("fdc12345");
        login.findViewById(R.id.tv_login).performClick();
        Wait.until(login::isFinishing);
    }
}
