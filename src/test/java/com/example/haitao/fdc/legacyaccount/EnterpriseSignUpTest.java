/*
 * Runs enterprise sign-up from the password screen to the number screen, then logs in with the
 * number just chosen. Each test starts a fresh server, and the company fields the earlier screens
 * would hand on are built by company(). The second test shows that the number screen refuses a
 * phone already registered, and a number another account already holds, without creating an
 * account.
 */
package com.example.haitao.fdc.legacyaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.base.ActBase;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.ui.activity.PerActivity.EnterorisePWActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.EnteroriseSetNumActivity;
import com.example.haitao.fdc.utils.MD5Utils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fdcserver.Accounts;
import fdcserver.FdcServer;

/** Enterprise sign-up (password → 8-digit 发财号), after which the account logs in. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSignUpTest {
    /**
     * Set before each test; the tests read and create accounts on it directly.
     */
    private FdcServer s;

    @Before
    public void start() throws Exception {
        s = FdcServer.start();
    }

    @Test
    public void signUpWithAChosenNumberThenLogInWithIt() {
        // Company data goes in under ActBase.BUNDLE_KEY, as one Bundle rather than separate
        // extras.
        EnterorisePWActivity pw = Robolectric.buildActivity(EnterorisePWActivity.class,
                new Intent().putExtra(ActBase.BUNDLE_KEY, company("13555010001"))).setup().get();
        ((EditText) pw.findViewById(R.id.edit_password1)).setText("abc12345");
        ((EditText) pw.findViewById(R.id.edit_password2)).setText("abc12345");
        // With the two passwords equal, btn_getnum moves on to the number screen, whose intent is
        // read next.
        pw.findViewById(R.id.btn_getnum).performClick();
        Intent next = shadowOf(pw).getNextStartedActivity();
        assertEquals(EnteroriseSetNumActivity.class.getName(), next.getComponent().getClassName());

        EnteroriseSetNumActivity num = Robolectric.buildActivity(EnteroriseSetNumActivity.class, next).setup().get();
        Button third = num.findViewById(R.id.numbtn3);
        // The offered numbers appear as button texts; eight characters means the third button has
        // received its number.
        Wait.until(() -> third.getText().length() == 8);
        String number = third.getText().toString();
        third.performClick();
        num.findViewById(R.id.btn_success).performClick();
        // The screen finishing is the only sign that sign-up went through; the server record is
        // checked next.
        Wait.until(num::isFinishing);

        JsonObject user = Accounts.user(s, "13555010001");
        // The server stores the chosen number as per_number and sets deal_state to "3".
        assertEquals(number, user.get("per_number").getAsString());
        assertEquals("3", user.get("deal_state").getAsString());

        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_number)).setText(number);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("abc12345");
        login.findViewById(R.id.tv_login).performClick();
        // A successful login finishes the screen and stores the user's id under "user_id" in the
        // "fdc_sp" preferences; "" stands for a missing value.
        Wait.until(login::isFinishing);
        assertEquals(user.get("user_id").getAsString(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("fdc_sp", Context.MODE_PRIVATE).getString("user_id", ""));
    }

    @Test
    public void aRegisteredPhoneOrATakenNumberIsRefused() {
        // This phone is already registered on the server, so confirming is refused with a toast
        // and no number change is checked.
        EnteroriseSetNumActivity num = numberScreen("13800138000");
        num.findViewById(R.id.numbtn1).performClick();
        num.findViewById(R.id.btn_success).performClick();
        Wait.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // Holds the server object's lock while the account is created and given per_number, so
        // both writes happen under one lock.
        synchronized (s) {
            // The password is stored as its MD5, as MD5Utils.md5jdk makes it.
            Accounts.create(s, "13555010002", MD5Utils.md5jdk("abc12345")).addProperty("per_number", "88886666");
        }
        num = numberScreen("13555010003");
        ((EditText) num.findViewById(R.id.num_ed)).setText("88886666");
        num.findViewById(R.id.btn_success).performClick();
        Wait.until(() -> "该发财号已被占用，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(num.isFinishing());
        // The refused sign-up leaves the screen open and creates no account for this phone.
        assertNull(Accounts.user(s, "13555010003"));
    }

    /**
     * Builds the number screen directly, skipping the password screen, with the password put into
     * the bundle by hand. It returns once the first offered number is shown.
     */
    private EnteroriseSetNumActivity numberScreen(String phone) {
        Bundle data = company(phone);
        data.putString("password", "abc12345");
        EnteroriseSetNumActivity num = Robolectric.buildActivity(EnteroriseSetNumActivity.class,
                new Intent().putExtra(ActBase.BUNDLE_KEY, data)).setup().get();
        Wait.until(() -> ((Button) num.findViewById(R.id.numbtn1)).getText().length() == 8);
        return num;
    }

    /** What the earlier sign-up screens hand on. */
    private static Bundle company(String phone) {
        // Fills a Bundle from key and value pairs; the keys are the fields the sign-up screens
        // read.
        Bundle b = new Bundle();
        String[][] fields = {{"phone", phone}, {"name", "周敏"}, {"email", "zhoumin@lanfang-textile.cn"},
                {"sheng", "浙江省"}, {"shi", "绍兴市"}, {"qu", "柯桥区"}, {"address", "柯桥街道轻纺城大道88号"},
                {"ent_name", "绍兴蓝坊纺织有限公司"}, {"ent_per_name", "周建国"}, {"ent_per_phone", "13655751234"},
                {"ent_address", "绍兴市柯桥区华舍街道工业园8号"}, {"ent_reg_phone", "057584561234"},
                {"license", "91330621MA2BXXXX7K"}, {"license_number", "91330621MA2BXXXX7K"},
                {"vend_bank_city", "绍兴"}, {"vend_bank_name", "中国工商银行"}, {"open_bank", "中国工商银行绍兴柯桥支行"},
                {"open_band_id", "1211012309200123456"}};
        for (String[] f : fields) {
            b.putString(f[0], f[1]);
        }
        return b;
    }
}
