/*
 * Tests the certification screens with Robolectric against a fresh fake server per test. A test
 * logs a phone in with user(), then walks PersonInfoActivity to PersonAddInfoActivity and on to
 * ContinueAddCompanyInfoActivity or SettingFDCCodeActivty. Each next activity is built by hand
 * from the intent the previous one recorded. Results are read from screen texts and toasts and
 * from the server's live account object, whose deal_state and per_number the server changes. The
 * private steps at the end fill forms, pick pictures, take result intents and read list rows.
 */
package com.example.haitao.fdc.personinfo;

import static com.example.haitao.fdc.Helpers.allowClicks;
import static com.example.haitao.fdc.Helpers.pickPicture;
import static com.example.haitao.fdc.Helpers.settle;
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
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.haitao.fdc.Login;
import com.example.haitao.fdc.R;
import com.example.haitao.fdc.Wait;
import com.example.haitao.fdc.personinfo.ui.ContinueAddCompanyInfoActivity;
import com.example.haitao.fdc.personinfo.ui.IdentityAuthenticationActivity;
import com.example.haitao.fdc.personinfo.ui.PersonAddInfoActivity;
import com.example.haitao.fdc.personinfo.ui.PersonInfoActivity;
import com.example.haitao.fdc.personinfo.ui.SettingFDCCodeActivty;
import com.example.haitao.fdc.ui.mainactivity.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fdcserver.Accounts;
import fdcserver.FdcServer;

/** Certification state and info, personal and company certification, 发财号. */
@RunWith(RobolectricTestRunner.class)
public class CertifyTest {
    /**
     * A valid ID and card that the tests cut short or change in their last digit to make bad
     * input.
     */
    private static final String ID = "330106199003071236";
    private static final String CARD = "6222021001122334458";
    private FdcServer s;

    @Before
    public void start() throws Exception {
        s = FdcServer.start();
        allowClicks();
    }

    @Test
    public void drawerOpensMyStateAndTheWayToCertify() {
        Login.as(s, "13500000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main, R.id.iv_title);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Opened from the drawer, the info screen gets isModfit "0".
        assertEquals("0", open.getStringExtra("isModfit"));
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, open).setup().get();
        settle();
        assertEquals("未认证", text(info, R.id.tv_state));
        assertEquals("去认证", text(info, R.id.btn_certification));
        tap(info, R.id.btn_certification);
        assertEquals(PersonAddInfoActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personSubmitCertifiesAndTheInfoShowsIt() throws Exception {
        JsonObject user = user("13500000102");
        PersonAddInfoActivity form = personForm();
        fillPerson(form, ID, CARD, "zhangwei@example.com");
        submit(form);
        assertTrue(form.isFinishing());
        // deal_state "1" goes with the 个人认证 state the info screen then shows.
        assertEquals("1", user.get("deal_state").getAsString());

        // Built with no intent, it loads the logged-in user from the server.
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        settle();
        assertEquals("个人认证", text(info, R.id.tv_state));
        List<String> rows = rows(info.findViewById(R.id.rv_personinfo));
        // The row texts are the failure message, so a failing run shows what the list held.
        assertTrue(rows.toString(), rows.contains("真实姓名") && rows.contains("张伟") && rows.contains(ID) && rows.contains("服装设计师"));
    }

    @Test
    public void personFormChecksAvatarIdCardAndPhoneBeforeSending() throws Exception {
        user("13500000103");
        PersonAddInfoActivity form = personForm();
        // Each tap reports only the first failing field: the avatar on an empty form, then an ID
        // missing its first character, a card 5 digits short and a 10-digit phone. None of them
        // finishes the form.
        tap(form, R.id.btn_finsh);
        assertEquals("请添加头像", ShadowToast.getTextOfLatestToast());
        fillPerson(form, ID.substring(1), CARD, "zhangwei@example.com");
        tap(form, R.id.btn_finsh);
        assertEquals("请填写您的身份证号或您的身份证号填写错误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ev_iccard, ID);
        type(form, R.id.ev_p_banknum, CARD.substring(5));
        tap(form, R.id.btn_finsh);
        assertEquals("请填写您的银行卡号或银行卡号错误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ev_p_banknum, CARD);
        type(form, R.id.ev_p_bank_phone, "1391234567");
        tap(form, R.id.btn_finsh);
        assertEquals("请填写您的银行预留手机号或手机号填写错误", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(form.isFinishing());
    }

    @Test
    public void wrongIdCheckDigitBankCardOrEmailLeaveThePersonRejected() throws Exception {
        JsonObject user = user("13500000104");
        PersonAddInfoActivity form = personForm();
        fillPerson(form, ID, CARD, "zhangwei@example.com");
        // Each case breaks one field: the ID's last digit, the card's last digit, or an email with
        // no dot after the @. The form accepts them and still toasts success, but the server
        // leaves deal_state at "5".
        String[][] faults = {{"330106199003071237", CARD, "zhangwei@example.com"},
                {ID, "6222021001122334459", "zhangwei@example.com"}, {ID, CARD, "zhangwei@example"}};
        for (String[] f : faults) {
            type(form, R.id.ev_iccard, f[0]);
            type(form, R.id.ev_p_banknum, f[1]);
            type(form, R.id.ev_email, f[2]);
            submit(form);
            assertEquals(String.join(" ", f), "5", user.get("deal_state").getAsString());
        }
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        settle();
        assertEquals("个人认证未通过", text(info, R.id.tv_state));
        tap(info, R.id.btn_certification);
        // After a rejection the certify button reopens the person form with isPersionModfit "1".
        assertEquals("1", shadowOf(info).getNextStartedActivity().getStringExtra("isPersionModfit"));
    }

    @Test
    public void leavingSavesADraftThatTheFormLoadsAgain() {
        user("13500000105");
        PersonAddInfoActivity form = personForm();
        type(form, R.id.ev_truename, "李娜");
        type(form, R.id.ev_email, "lina@example.com");
        tap(form, R.id.i_title_ivback);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否保存信息", shadowOf(ask).getMessage().toString());
        tap(ask.getButton(DialogInterface.BUTTON_NEGATIVE)); // 保存
        // Robolectric only records started services, so the test creates UpPersonInfoService with
        // the recorded intent and runs one start command to do the saving.
        Robolectric.buildService(UpPersonInfoService.class, shadowOf(form).getNextStartedService()).create().startCommand(0, 1);
        settle();

        // A fresh form must show the fields of the saved draft.
        PersonAddInfoActivity again = personForm();
        assertEquals("李娜", text(again, R.id.ev_truename));
        assertEquals("lina@example.com", text(again, R.id.ev_email));
    }

    @Test
    public void storeAuthorizationGoesUnderReview() throws Exception {
        JsonObject user = user("13500000106");
        // The individual-store choice with an operator ID ending in 0 goes under review with
        // deal_state "3". The company choice with an ID ending in 1 ends with "4" in the next
        // test.
        ContinueAddCompanyInfoActivity letter = companyForms("310101198808084560", R.id.rb_personstore);
        Intent done = started(letter);
        assertEquals(IdentityAuthenticationActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("3", user.get("deal_state").getAsString());
        IdentityAuthenticationActivity result = Robolectric.buildActivity(IdentityAuthenticationActivity.class, done).setup().get();
        settle();
        assertEquals("审核中", text(result, R.id.tv_state));
    }

    @Test
    public void wrongOperatorIdRejectsTheCompanyUntilFixed() throws Exception {
        JsonObject user = user("13500000107");
        ContinueAddCompanyInfoActivity letter = companyForms("310101198808084561", R.id.rb_company);
        // A started activity shows that the submit has been answered before deal_state is read.
        Wait.until(() -> shadowOf(letter).getNextStartedActivity() != null);
        assertEquals("4", user.get("deal_state").getAsString());
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        settle();
        tap(info, R.id.btn_certification);
        // The fix intent carries the states of each part of the company certification, and its
        // type "3" matches the type the numbers screen is opened with in
        // aNumberTakenMeanwhileIsRefused.
        Intent fix = shadowOf(info).getNextStartedActivity();
        assertEquals("1", fix.getStringExtra("isModfit"));
        assertEquals("3", fix.getStringExtra("type"));
        assertEquals("1", fix.getStringExtra("aptitude_state"));
        assertEquals("1", fix.getStringExtra("money_state"));
        assertEquals("3", fix.getStringExtra("empower_state"));

        PersonAddInfoActivity form = Robolectric.buildActivity(PersonAddInfoActivity.class, fix).setup().get();
        settle();
        // The form is filled again with the legal person ID stored by the first submit.
        assertEquals("330602198506122346", text(form, R.id.ev_legalpersoniccard));
        tap(form, R.id.btn_finsh);
        ContinueAddCompanyInfoActivity again = Robolectric.buildActivity(ContinueAddCompanyInfoActivity.class, forResult(form).intent).setup().get();
        settle();
        assertEquals("310101198808084561", text(again, R.id.et_operatorsiccard));
        type(again, R.id.et_operatorsiccard, "310101198808084560");
        tap(again, R.id.tv_updata);
        // peek, not get, so the started activity stays recorded.
        Wait.until(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("3", user.get("deal_state").getAsString());
    }

    @Test
    public void chooseAFacaiNumber() {
        JsonObject user = user("13500000108");
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        settle();
        tap(info, R.id.ll_fdccode);
        // The info screen opens the numbers screen for a result, and that result comes back
        // through receiveResult below.
        ShadowActivity.IntentForResult choose = forResult(info);
        SettingFDCCodeActivty numbers = Robolectric.buildActivity(SettingFDCCodeActivty.class, choose.intent).setup().get();
        settle();
        RecyclerView list = numbers.findViewById(R.id.rv_showcode);
        List<String> shown = rows(list);
        assertEquals(10, shown.size());
        for (String n : shown) {
            // Ten numbers of six digits that never start with 0.
            assertTrue(n, n.matches("[1-9]\\d{5}"));
        }
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.i_getfdccode_tv));
        tap(numbers, R.id.btn_finsh);
        settle();
        assertTrue(numbers.isFinishing());
        assertEquals(shown.get(2), shadowOf(numbers).getResultIntent().getStringExtra("code"));

        // Robolectric does not route results between activities, so the numbers screen's result is
        // handed to the info screen here; the info screen then stores it on the server.
        shadowOf(info).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(numbers).getResultIntent());
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(shown.get(2), text(info, R.id.tv_fdccode));
        assertEquals(shown.get(2), user.get("per_number").getAsString());
    }

    @Test
    public void aNumberTakenMeanwhileIsRefused() {
        user("13500000109");
        SettingFDCCodeActivty numbers = Robolectric.buildActivity(SettingFDCCodeActivty.class,
                new Intent().putExtra("type", "3")).setup().get();
        settle();
        String first = rows(numbers.findViewById(R.id.rv_showcode)).get(0);
        assertEquals(8, first.length());
        // Another account takes the first shown number while the screen is open, under the same
        // monitor OrderInput holds when it changes server state.
        synchronized (s) {
            Accounts.create(s, "13500000119", "").addProperty("per_number", first);
        }
        // No row is tapped, so the refusal shows that the submit sends the first listed number.
        tap(numbers, R.id.btn_finsh);
        settle();
        assertEquals("该发财号已被使用", ShadowToast.getTextOfLatestToast());
        assertFalse(numbers.isFinishing());
        assertNull(shadowOf(numbers).getResultIntent());
    }

    // ---- steps ----

    private JsonObject user(String phone) {
        // Returns the server's live account object, so later reads see the server's changes.
        Login.as(s, phone);
        return Accounts.user(s, phone);
    }

    /** PersonAddInfoActivity as the info screen opens it for a user not certified yet. */
    private PersonAddInfoActivity personForm() {
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        settle();
        tap(info, R.id.btn_certification);
        PersonAddInfoActivity form = Robolectric.buildActivity(PersonAddInfoActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        settle();
        return form;
    }

    private void fillPerson(PersonAddInfoActivity form, String id, String card, String email) throws Exception {
        picture(form, R.id.rl_title);
        tap(form, R.id.rl_identityrole);
        // Runs the tasks the dialog click posted so the chosen role is set before typing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 服装设计师
        ShadowLooper.idleMainLooper();
        type(form, R.id.ev_truename, "张伟");
        type(form, R.id.ev_email, email);
        type(form, R.id.ev_iccard, id);
        type(form, R.id.ev_p_banknum, card);
        type(form, R.id.ev_p_bank_phone, "13912345678");
        type(form, R.id.ev_needcloth, "全棉府绸");
    }

    private void submit(PersonAddInfoActivity form) {
        // Clears old toasts so the wait cannot end on a "修改成功" left by an earlier submit.
        ShadowToast.reset();
        tap(form, R.id.btn_finsh);
        Wait.until(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The company's (企业 or 个体商户) info, then the authorization letter with this operator ID, submitted. */
    private ContinueAddCompanyInfoActivity companyForms(String operatorId, int type) throws Exception {
        PersonAddInfoActivity form = personForm();
        tap(form, type);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_company).getVisibility());
        picture(form, R.id.rl_title);
        picture(form, R.id.iv_businesslicense);
        type(form, R.id.ev_companynames, "绍兴柯桥锦纶纺织有限公司");
        type(form, R.id.ev_businesslicensecode, "91330603MA2BC1234X");
        type(form, R.id.ev_regiestaddress, "浙江省绍兴市柯桥区轻纺城大道1号");
        type(form, R.id.ev_calladdress, "浙江省绍兴市柯桥区轻纺城大道1号");
        type(form, R.id.et_regiestphone, "057584123456");
        type(form, R.id.ev_legalrepresentative, "王建国");
        type(form, R.id.ev_legalpersoncall, "13857512345");
        type(form, R.id.ev_legalpersoniccard, "330602198506122346");
        type(form, R.id.ev_bankcardID, "33050161675000000123");
        type(form, R.id.ev_depositbank, "中国工商银行绍兴柯桥支行");
        tap(form, R.id.btn_finsh);
        ShadowActivity.IntentForResult next = forResult(form);
        // The company form starts the authorization letter with request code 10000.
        assertEquals(10000, next.requestCode);
        ContinueAddCompanyInfoActivity letter = Robolectric.buildActivity(ContinueAddCompanyInfoActivity.class, next.intent).setup().get();
        settle();
        type(letter, R.id.ev_companynames, "锦纶纺织");
        type(letter, R.id.ev_c_mail, "wangjg@jinlun.example.com");
        type(letter, R.id.ev_operatorsname, "赵敏");
        type(letter, R.id.et_operatorsiccard, operatorId);
        picture(letter, R.id.iv_confirmauthorization);
        tap(letter, R.id.tv_updata);
        return letter;
    }

    /** Taps the view that asks for a picture, picks one from the gallery and lets its upload end. */
    private void picture(Activity a, int view) throws Exception {
        tap(a, view);
        // nanoTime makes each picked file name unique, so two pictures in one test never share a
        // name.
        pickPicture(a, "photo" + System.nanoTime() + ".png");
        settle();
    }

    /** The activity started for a result, taken off both lists of started activities. */
    private static ShadowActivity.IntentForResult forResult(Activity a) {
        // Robolectric records a start for a result in both lists; dropping the plain entry keeps
        // later getNextStartedActivity calls from returning it.
        shadowOf(a).getNextStartedActivity();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** The texts of a list's rows. */
    private static List<String> rows(RecyclerView list) {
        // A RecyclerView has no child views until it is laid out, so it is measured and laid out
        // at 480 by 5000 px; only rows that fit in that height are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // Only visible TextViews are read, including EditTexts and Buttons, in depth-first order;
        // other views are searched through their children.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
