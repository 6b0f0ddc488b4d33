/*
 * Covers the ways into an account against the backend replacement: password login, SMS-code login,
 * registration and resetting a forgotten password. Helpers build the entry screens and fill their
 * fields. Each test then follows the captured intents screen by screen and types the codes the
 * server recorded in Accounts.codes. It checks toasts, the fdc_sp preferences and the server's
 * account records. Tests that need an existing account create it directly on the server with a
 * known password instead of going through the app.
 */
package com.example.haitao.fdc.account;

import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static com.example.haitao.fdc.Helpers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.lookforclothnew.activity.ForgetPwActivity;
import com.example.haitao.fdc.lookforclothnew.activity.Login2Activity;
import com.example.haitao.fdc.lookforclothnew.activity.LoginRegistCodeAcitivity;
import com.example.haitao.fdc.lookforclothnew.activity.LoginSMSActivity;
import com.example.haitao.fdc.lookforclothnew.activity.RegisterNewActivity;
import com.example.haitao.fdc.lookforclothnew.other.CodeUtils;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.ForgetNewPWActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.PerOrDerActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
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

/** Log in with a password or an SMS code, register, reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Backend handle for the current test, used for creating accounts and reading their server
     * records.
     */
    private FdcServer s;

    @Before
    public void start() throws Exception {
        // Started before every test and before any activity is built, so the app's first requests
        // are answered.
        s = FdcServer.start();
    }

    @Test
    public void passwordLoginOpensTheGates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_main_myorder); // the tab switch, and ButterKnife's click debounce re-armed
        // While logged out, the all-orders entry opens the password login screen instead of the
        // orders.
        main.findViewById(R.id.ll_all_order).performClick();
        assertEquals(Login2Activity.class.getName(), started(main).getComponent().getClassName());

        // These are the seed account's credentials. Success stores islogin, user_id and Token and
        // finishes the login screen.
        Login2Activity login = passwordLogin("13800138000", "fdc12345");
        Wait.until(login::isFinishing);
        assertTrue(prefs().getBoolean("islogin", false));
        assertEquals("56", prefs().getString("user_id", ""));
        assertEquals("1a1ebabddd94aa71684559926d4b1869", prefs().getString("Token", ""));

        // A new MainActivity sees the stored login, so the same entry now opens the orders screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_main_myorder); // the tab switch, and ButterKnife's click debounce re-armed
        main.findViewById(R.id.ll_all_order).performClick();
        assertEquals(PerOrDerActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void wrongPasswordForTheFacaiNumberIsRefused() {
        Login2Activity login = passwordLogin("668899", "fdc54321");
        Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the login screen open and stores nothing.
        assertFalse(login.isFinishing());
        assertFalse(prefs().getBoolean("islogin", false));
    }

    @Test
    public void smsLogin() {
        JsonObject user = user("13900000002");
        // Adds per_number to the account so the personal-info screen has a value to show in
        // tv_fdccode after the login.
        user.addProperty("per_number", "668812");
        user.addProperty("id_number", "330102199001011234");
        LoginRegistCodeAcitivity codeScreen = smsCodeScreen("13900000002");
        // Typing the code the server issued for this phone completes the SMS login and starts
        // MainActivity.
        type(codeScreen, R.id.et_code, Accounts.codes.get("13900000002"));
        codeScreen.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), started(codeScreen).getComponent().getClassName());
        assertTrue(prefs().getBoolean("islogin", false));
        // The stored user_id and Token must be this account's values, not those of another
        // account.
        assertEquals(user.get("user_id").getAsString(), prefs().getString("user_id", ""));
        assertEquals(user.get("token").getAsString(), prefs().getString("Token", ""));
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        assertEquals("668812", text(info, R.id.tv_fdccode));
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        user("13900000012");
        LoginRegistCodeAcitivity codeScreen = smsCodeScreen("13900000012");
        // Picks a code that is certain to differ from the issued one: 111111 if the real code
        // happens to be 000000, otherwise 000000.
        type(codeScreen, R.id.et_code, "000000".equals(Accounts.codes.get("13900000012")) ? "111111" : "000000");
        codeScreen.findViewById(R.id.tv_login).performClick();
        Wait.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(prefs().getBoolean("islogin", false));
    }

    @Test
    public void register() {
        RegisterNewActivity register = registerForm("13700000003", "abc12345", "abc12345", true);
        register.findViewById(R.id.tv_next_login_off).performClick();
        Intent next = started(register);
        // Registration validates the form and then moves to the shared code screen with flag "2",
        // where SMS login uses "0".
        assertEquals("2", next.getStringExtra("flag"));
        LoginRegistCodeAcitivity codeScreen = Robolectric.buildActivity(LoginRegistCodeAcitivity.class, next).setup().get();
        type(codeScreen, R.id.et_code, Accounts.codes.get("13700000003"));
        codeScreen.findViewById(R.id.tv_login).performClick();
        assertEquals(MainActivity.class.getName(), started(codeScreen).getComponent().getClassName());
        // Once the code is accepted, the account exists on the server with the MD5 of the chosen
        // password, and its user_id is stored locally.
        assertEquals(MD5Utils.md5jdk("abc12345"), Accounts.user(s, "13700000003").get("password").getAsString());
        assertEquals(Accounts.user(s, "13700000003").get("user_id").getAsString(), prefs().getString("user_id", ""));
    }

    @Test
    public void registerChecksPasswordsAgreementAndPhone() {
        // Each invalid form is refused synchronously on tapping next: an all-digit password,
        // mismatching passwords, and the agreement left unchecked.
        RegisterNewActivity register = registerForm("13700000013", "12345678", "12345678", true);
        assertEquals("密码由8~16位数字和字母组合", clickNext(register));
        register = registerForm("13700000013", "abc12345", "abc12346", true);
        assertEquals("两次输入的密码不一致", clickNext(register));
        register = registerForm("13700000013", "abc12345", "abc12345", false);
        assertEquals("请仔细阅读ClothHub平台服务协议", clickNext(register));
        // Whether a phone is already registered needs the server, so this case waits for the toast
        // and then checks that no screen was started.
        register = registerForm("13800138000", "abc12345", "abc12345", true);
        register.findViewById(R.id.tv_next_login_off).performClick();
        Wait.until(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        tap(register, R.id.tv_service_agreement);
        // The agreement link starts an intent that wraps the browser's view intent under
        // EXTRA_INTENT, and the wrapped intent's data is the agreement page.
        Intent browser = started(register).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.cloth-shop.example/Service.html", String.valueOf(browser.getData()));
    }

    @Test
    public void forgottenPasswordIsReset() {
        // The account starts with password abc12345, which the end of the test expects to be
        // refused.
        user("13600000004");
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        login.findViewById(R.id.tv_forget_pw).performClick();
        Intent forgetIntent = started(login);
        ForgetPwActivity forget = Robolectric.buildActivity(ForgetPwActivity.class, forgetIntent).setup().get();
        type(forget, R.id.et_phone, "13600000004");
        forget.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> "验证码发送中...".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.et_code, Accounts.codes.get("13600000004"));
        forget.findViewById(R.id.tv_next).performClick();
        ForgetNewPWActivity newPw = Robolectric.buildActivity(ForgetNewPWActivity.class, started(forget)).setup().get();
        type(newPw, R.id.et_modify_pw, "newpass99");
        type(newPw, R.id.et_modify_pw1, "newpass99");
        newPw.findViewById(R.id.iv_pw_chage).performClick();
        // After a successful reset the app returns to the password login screen.
        assertEquals(Login2Activity.class.getName(), started(newPw).getComponent().getClassName());

        // The old password must now fail and the new one must succeed.
        passwordLogin("13600000004", "abc12345");
        Wait.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        login = passwordLogin("13600000004", "newpass99");
        Wait.until(login::isFinishing);
        assertTrue(prefs().getBoolean("islogin", false));
    }

    /** A user of this phone on the server, password abc12345, not logged in here. */
    private JsonObject user(String phone) {
        synchronized (s) {
            return Accounts.create(s, phone, MD5Utils.md5jdk("abc12345"));
        }
    }

    /**
     * Returns right after the click, so callers wait for a toast or for the screen to finish
     * themselves.
     */
    private Login2Activity passwordLogin(String account, String password) {
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        type(login, R.id.et_login_number, account);
        type(login, R.id.et_login_pw, password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** LoginSMSActivity with the phone and the image code → the code-entry screen. */
    private LoginRegistCodeAcitivity smsCodeScreen(String phone) {
        // The next button starts out hidden. The image code is typed from the shared CodeUtils
        // instance, so it matches the code the screen expects.
        LoginSMSActivity sms = Robolectric.buildActivity(LoginSMSActivity.class).setup().get();
        assertEquals(View.GONE, sms.findViewById(R.id.tv_next_login_off).getVisibility());
        type(sms, R.id.et_phone_number, phone);
        type(sms, R.id.et_show_code, CodeUtils.getInstance().getCode());
        sms.findViewById(R.id.tv_next_login_off).performClick();
        Intent next = started(sms);
        // Flag "0" marks the code screen as an SMS login rather than a registration.
        assertEquals("0", next.getStringExtra("flag"));
        return Robolectric.buildActivity(LoginRegistCodeAcitivity.class, next).setup().get();
    }

    /**
     * Fills a fresh registration form without submitting it. agree sets the agreement checkbox and
     * the image code is taken from CodeUtils.
     */
    private RegisterNewActivity registerForm(String phone, String password, String again, boolean agree) {
        RegisterNewActivity register = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        assertEquals(View.GONE, register.findViewById(R.id.tv_next_login_no).getVisibility());
        type(register, R.id.et_phone_number, phone);
        type(register, R.id.et_password, password);
        type(register, R.id.et_password2, again);
        type(register, R.id.et_show_code, CodeUtils.getInstance().getCode());
        ((CheckBox) register.findViewById(R.id.cb_agree_check)).setChecked(agree);
        return register;
    }

    /**
     * Reads the latest toast right after the tap, so it only suits checks the screen makes on the
     * spot.
     */
    private String clickNext(Activity a) {
        tap(a, R.id.tv_next_login_off);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The app's preference file. It is package-private and static so that AccountCentreTest reads
     * the same login state.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fdc_sp", Context.MODE_PRIVATE);
    }
}
