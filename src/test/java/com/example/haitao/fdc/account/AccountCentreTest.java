/*
 * Drives the account screens in Robolectric against the backend replacement. Each test uses its
 * own phone number with Login.as, builds the screen under test by hand from the intent the
 * previous screen started, and clicks its views. It then checks the views and toasts, the app's
 * shared preferences, and the server's account records. Server answers arrive asynchronously and
 * are awaited with Wait.until, while checks the screen makes on the spot are asserted at once.
 * Results of screens started for a result are handed back through back, since nothing delivers
 * them automatically.
 */
package com.example.haitao.fdc.account;

import static com.example.haitao.fdc.Helpers.settle;
import static com.example.haitao.fdc.Helpers.started;
import static com.example.haitao.fdc.Helpers.tap;
import static com.example.haitao.fdc.Helpers.text;
import static com.example.haitao.fdc.Helpers.type;
import static com.example.haitao.fdc.account.LoginTest.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.ui.activity.AboutActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.ChangeEmailActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.FunctionActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.NewPhoneActivity;
import com.example.haitao.fdc.ui.activity.PerActivity.SecurityActivity;
import com.example.haitao.fdc.ui.activity.PersonalDataActivity;
import com.example.haitao.fdc.ui.activity.PrivatyActivity;
import com.example.haitao.fdc.ui.activity.SetUpActivity;
import com.example.haitao.fdc.ui.activity.updatepassword.PhoneGetCodeActivity;
import com.example.haitao.fdc.ui.fragment.FabricFragment;
import com.example.haitao.fdc.ui.fragment.MainFragment;
import com.example.haitao.fdc.ui.fragment.MineFragment;
import com.example.haitao.fdc.ui.fragment.NotesFragment;
import com.example.haitao.fdc.ui.activity.ForgetNewPWActivity;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.example.haitao.fdc.utils.MD5Utils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import fdcserver.Accounts;
import fdcserver.FdcServer;

/** The Mine tab, the account centre, security and settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountCentreTest {
    /**
     * Handle to the backend for the current test. The tests read its seed and base address and
     * edit its account records directly.
     */
    private FdcServer s;

    @Before
    public void start() throws Exception {
        // Started before every test and before any activity is built, so the app's first requests
        // have someone to answer them.
        s = FdcServer.start();
    }

    @Test
    public void logOut() {
        Login.as(s, "13500000020");
        PersonalDataActivity centre = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // Logging out clears islogin, removes user_id and finishes with RESULT_OK all during the
        // click, so no wait is needed before the assertions.
        centre.findViewById(R.id.btn_rutton).performClick();
        assertFalse(prefs().getBoolean("islogin", false));
        assertFalse(prefs().contains("user_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(centre).getResultCode());
        assertTrue(centre.isFinishing());

        // the Mine tab keeps its counts blank
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Mine fragment lives inside MainFragment, so it can only be found after switching to
        // its tab.
        tap(main, R.id.rb_main_myorder);
        View mine = main.findFragment(MainFragment.class).findChildFragment(MineFragment.class).getView();
        settle();
        assertEquals("未登录", text(mine, R.id.tv_name));
        // When logged out, all three collection counts stay empty strings rather than showing
        // zero.
        for (int id : new int[]{R.id.tv_spsc, R.id.tv_dpsc, R.id.tv_bjsc}) {
            assertEquals("", text(mine, id));
        }
    }

    @Test
    public void mineTabShowsTheProfileSummary() throws Exception {
        Login.as(s, "13500000027");
        // Collects the first seed store for this user by calling the collection endpoint directly.
        // Only the request matters; the response body is closed unread.
        String vendId = s.seed.getAsJsonArray("stores").get(0).getAsJsonObject().get("vend_id").getAsString();
        new URL(s.base + "/index.php?s=fdc/app.Store/collection&opera=1&rec_type=3&collect_id=" + vendId
                + "&user_id=" + prefs().getString("user_id", "")).openStream().close();
        // Built after the collection request, so the summary this tab loads already includes one
        // collected store.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.rb_main_myorder);
        View mine = main.findFragment(MainFragment.class).findChildFragment(MineFragment.class).getView();
        assertEquals("13500000027", text(mine, R.id.tv_name));
        // The count in tv_dpsc reaches 1 only once the asynchronous summary load reflects the
        // store collected above.
        Wait.until(() -> "1".equals(text(mine, R.id.tv_dpsc)));
        // not certified (deal_state 0)
        Wait.until(() -> mine.findViewById(R.id.iv_peno).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, mine.findViewById(R.id.iv_enterprise).getVisibility());

        ViewPager pager = mine.findViewById(R.id.vp_shopcar_list);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof NotesFragment);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof FabricFragment);
        // Clicking rl_fabrac must move the pager to page 1, the FabricFragment page asserted just
        // above.
        mine.findViewById(R.id.rl_fabrac).performClick();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void accountCentre() {
        Login.as(s, "13800138000");
        PersonalDataActivity centre = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // The header shows the logged-in phone number as the user name, and it is filled without
        // waiting.
        assertEquals("13800138000", text(centre, R.id.tv_username));
        centre.findViewById(R.id.recyclerview_name).performClick();
        assertEquals(SecurityActivity.class.getName(), started(centre).getComponent().getClassName());
        centre.findViewById(R.id.recyclerview_nickname).performClick();
        assertEquals(SetUpActivity.class.getName(), started(centre).getComponent().getClassName());
        // the seed user is certified (deal_state 1): identity opens PersonInfoActivity with isModfit "2"
        Wait.until(() -> {
            centre.findViewById(R.id.rl_identity_authentication).performClick();
            Intent i = shadowOf(centre).getNextStartedActivity();
            return i != null && "2".equals(i.getStringExtra("isModfit"))
                    && PersonInfoActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    @Test
    public void securityShowsPhoneAndMaskedEmail() {
        Login.as(s, "13500000021");
        // Edits the account under the server object's lock, as every direct account edit in these
        // tests does, so the change cannot interleave with the server handling a request for the
        // same record.
        synchronized (s) {
            Accounts.user(s, "13500000021").addProperty("email", "zhangwei@fdcfabric.cn");
        }
        // Built after the edit, so the account load it triggers returns the new e-mail.
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        assertEquals("13500000021", text(security, R.id.security_phone));
        // Only a masked form reaches the hint: the first three characters, four asterisks, then
        // the tail of the domain. The full address is what the screen stores under user_email.
        Wait.until(() -> "zha****dcfabric.cn".equals(String.valueOf(((TextView) security.findViewById(R.id.tv_email)).getHint())));
        assertEquals("zhangwei@fdcfabric.cn", prefs().getString("user_email", ""));
    }

    @Test
    public void changeTheBoundPhone() {
        Login.as(s, "13500000022");
        // Captured before the change so the test can later prove that the number moved to the same
        // account.
        String userId = prefs().getString("user_id", "");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_modify_phone).performClick();
        // The new-phone screen is started for a result, so its intent and request code are kept
        // for back.
        IntentForResult open = shadowOf(security).getNextStartedActivityForResult();
        NewPhoneActivity newPhone = Robolectric.buildActivity(NewPhoneActivity.class, open.intent).setup().get();
        assertEquals("获取验证码", text(newPhone, R.id.tv_modify_yzm));
        assertEquals("请输入新手机号", ((TextView) newPhone.findViewById(R.id.et_new_phone)).getHint().toString());
        assertEquals("请输入验证码", ((TextView) newPhone.findViewById(R.id.et_new_yzm)).getHint().toString());
        assertEquals(View.GONE, newPhone.findViewById(R.id.iv_xyb_yes).getVisibility());
        // A number that is already registered (the seed account from accountCentre) is refused
        // once the server answers.
        type(newPhone, R.id.et_new_phone, "13800138000");
        newPhone.findViewById(R.id.tv_modify_yzm).performClick();
        Wait.until(() -> "该手机号码已经注册".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh number gets a code. Accounts.codes holds the code the server issued for that
        // phone, and the test types it back.
        type(newPhone, R.id.et_new_phone, "13500000023");
        newPhone.findViewById(R.id.tv_modify_yzm).performClick();
        Wait.until(() -> "验证码发送中...".equals(ShadowToast.getTextOfLatestToast()));
        type(newPhone, R.id.et_new_yzm, Accounts.codes.get("13500000023"));
        newPhone.findViewById(R.id.iv_xyb_yes).performClick();
        Wait.until(newPhone::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The record now found under the new number keeps the old user_id, so the phone was
        // rebound rather than a new account being created.
        assertEquals(userId, Accounts.user(s, "13500000023").get("user_id").getAsString());
        // back on the security screen, which reloads the account
        back(security, open, newPhone);
        Wait.until(() -> "13500000023".equals(text(security, R.id.security_phone)));
        assertEquals("13500000023", prefs().getString("user_phone", ""));
    }

    @Test
    public void changeEmail() {
        Login.as(s, "13500000024");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_modify_email).performClick();
        IntentForResult open = shadowOf(security).getNextStartedActivityForResult();
        ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class, open.intent).setup().get();
        // A malformed address is refused on the spot with no server round trip, so the toast is
        // checked without waiting.
        type(change, R.id.ed_email, "lina@fdc");
        change.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        type(change, R.id.ed_email, "li@qq.com");
        change.findViewById(R.id.btn_send).performClick();
        // The valid address is saved on the server and under user_email before the screen
        // finishes.
        Wait.until(change::isFinishing);
        assertEquals("li@qq.com", Accounts.user(s, "13500000024").get("email").getAsString());
        assertEquals("li@qq.com", prefs().getString("user_email", ""));
        back(security, open, change);
        // The address is so short that nothing of it shows after the four asterisks, so the hint
        // is just "li@" followed by them.
        Wait.until(() -> "li@****".equals(String.valueOf(((TextView) security.findViewById(R.id.tv_email)).getHint())));
        // 账户与安全 opens again with the short e-mail
        SecurityActivity again = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        assertEquals("li@****", String.valueOf(((TextView) again.findViewById(R.id.tv_email)).getHint()));
    }

    @Test
    public void changePasswordWhileLoggedIn() {
        Login.as(s, "13500000025");
        SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        security.findViewById(R.id.rl_modify_pw).performClick();
        // Changing the password reuses the get-code screen, and its phone field comes prefilled
        // with the logged-in number.
        PhoneGetCodeActivity getCode = Robolectric.buildActivity(PhoneGetCodeActivity.class, started(security)).setup().get();
        assertEquals("13500000025", text(getCode, R.id.et_phone));
        getCode.findViewById(R.id.tv_get_code).performClick();
        Wait.until(() -> "验证码发送中...".equals(ShadowToast.getTextOfLatestToast()));
        type(getCode, R.id.et_code, Accounts.codes.get("13500000025"));
        getCode.findViewById(R.id.tv_next).performClick();
        // The code screen leads on to the same new-password screen that the forgotten-password
        // flow uses.
        ForgetNewPWActivity newPw = Robolectric.buildActivity(ForgetNewPWActivity.class, started(getCode)).setup().get();
        type(newPw, R.id.et_modify_pw, "fabric2024");
        type(newPw, R.id.et_modify_pw1, "fabric2024");
        newPw.findViewById(R.id.iv_pw_chage).performClick();
        Wait.until(newPw::isFinishing);
        // The server stores the password as the MD5 hex of the plain text.
        assertEquals(MD5Utils.md5jdk("fabric2024"), Accounts.user(s, "13500000025").get("password").getAsString());
        // The default of true makes this pass only if islogin was written as false, so changing
        // the password must log the user out.
        assertFalse(prefs().getBoolean("islogin", true));
    }

    @Test
    public void clearTheCache() throws Exception {
        // The file goes into the app's cache directory, which the settings screen measures. 2048
        // bytes show as 2.00KB, because 2048 / 1024 = 2.00.
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // Built after the file is written, because the size label is asserted without waiting and
        // so must be filled when the screen is created.
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        assertEquals("2.00KB", text(setUp, R.id.tv_cache));
        setUp.findViewById(R.id.ll_eliminate).performClick();
        // Clearing needs the positive button of the confirm dialog. Afterwards the label reads 0K
        // and the file no longer exists.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0K", text(setUp, R.id.tv_cache));
        assertFalse(cached.exists());
    }

    @Test
    public void sendFeedback() {
        Login.as(s, "13500000026");
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        setUp.findViewById(R.id.rl_fankui).performClick();
        FunctionActivity feedback = Robolectric.buildActivity(FunctionActivity.class, started(setUp)).setup().get();
        // An empty submission is refused before anything reaches the server.
        feedback.findViewById(R.id.btn_submit).performClick();
        Wait.until(() -> "请填写反馈内容".equals(ShadowToast.getTextOfLatestToast()));

        // radioButton3 selects feedback type 3, which the server receives as feed_type "3".
        feedback.findViewById(R.id.radioButton3).performClick();
        type(feedback, R.id.edittext_message, "希望增加按克重筛选面料");
        feedback.findViewById(R.id.btn_submit).performClick();
        Wait.until(feedback::isFinishing);
        // The last entry the server recorded must be this submission, tied to the logged-in
        // user_id.
        JsonObject sent = Accounts.feedback.get(Accounts.feedback.size() - 1);
        assertEquals("3", sent.get("feed_type").getAsString());
        assertEquals(prefs().getString("user_id", ""), sent.get("user_id").getAsString());
    }

    @Test
    public void aboutChecksTheVersion() {
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        setUp.findViewById(R.id.ll_about).performClick();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started(setUp)).setup().get();
        // The version label is read right after creation, while the update check answers
        // asynchronously with a toast.
        assertEquals("当前版本： V1.0", text(about, R.id.tv_ban_ben));
        about.findViewById(R.id.rl_gengxing).performClick();
        Wait.until(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void privacyPolicy() {
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class).setup().get();
        setUp.findViewById(R.id.ll_privacy_protection).performClick();
        PrivatyActivity privacy = Robolectric.buildActivity(PrivatyActivity.class, started(setUp)).setup().get();
        // The title bar carries the page name, and its back control finishes the screen.
        assertEquals("隐私保护", text(privacy, R.id.tv_title_name));
        privacy.findViewById(R.id.tv_title_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    /** The screen started for a result ends: Android hands its result back (to a request code ≥ 0 only). */
    private static void back(Activity to, IntentForResult open, Activity from) {
        assertTrue("started for a result", open.requestCode >= 0);
        shadowOf(to).receiveResult(open.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
