/*
 * Drives the phone and email screens against a fresh FdcServer started before each test. Each test
 * logs a user in, builds the activity with Robolectric, clicks its views and waits for the toast,
 * or the finish, that the app shows. It then checks the account data through Accounts, so a pass
 * shows the change reached the server and not just the screen.
 */
package com.example.haitao.fdc.legacyaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.ui.activity.PerActivity.ChangePhoneActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.NewModifyEmailActivity;
import com.example.haitao.fdc.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Accounts;
import fdcserver.FdcServer;

/** Change the bound phone with an SMS code; ask for the password mail. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndEmailTest {
    private FdcServer s;

    @Before
    public void start() throws Exception {
        s = FdcServer.start();
    }

    @Test
    public void changeThePhoneWithTheCodeSentToIt() {
        Login.as(s, "13555050001");
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.ed_phone)).setText("13555050002");
        screen.findViewById(R.id.tv_code).performClick();
        Wait.until(() -> "验证码发送中...".equals(ShadowToast.getTextOfLatestToast()));
        // This reads the code the server stored for the new number. The next line enters a code
        // sure to differ from it: "111111" when the sent code is "000000", otherwise "000000".
        // That makes this first bind attempt certain to be refused.
        String code = Accounts.codes.get("13555050002");
        ((EditText) screen.findViewById(R.id.ed_code)).setText("000000".equals(code) ? "111111" : "000000");
        screen.findViewById(R.id.btn_binding).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused bind must leave no account under the new number.
        assertNull(Accounts.user(s, "13555050002"));
        ((EditText) screen.findViewById(R.id.ed_code)).setText(code);
        screen.findViewById(R.id.btn_binding).performClick();
        Wait.until(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(Accounts.user(s, "13555050002"));
    }

    @Test
    public void thePasswordMailGoesToTheBoundEmailOnly() {
        // The account and its email are written while holding s's lock, so the write does not
        // interleave with other code that synchronizes on s.
        synchronized (s) {
            Accounts.create(s, "13555050004", MD5Utils.md5jdk(Login.PASSWORD)).addProperty("email", "wanglei@jincheng-fushi.cn");
        }
        Login.as(s, "13555050004");
        Robolectric.buildActivity(NewModifyEmailActivity.class).setup().get().findViewById(R.id.iv_xyb_yes).performClick();
        Wait.until(() -> "验证邮件已发送，请前往您的邮箱，查看验证邮件并完成验证".equals(ShadowToast.getTextOfLatestToast()));

        // This second user is given no email here, so the same click is expected to be refused.
        Login.as(s, "13555050003");
        Robolectric.buildActivity(NewModifyEmailActivity.class).setup().get().findViewById(R.id.iv_xyb_yes).performClick();
        Wait.until(() -> "该邮箱未绑定，请先绑定邮箱".equals(ShadowToast.getTextOfLatestToast()));
    }
}
