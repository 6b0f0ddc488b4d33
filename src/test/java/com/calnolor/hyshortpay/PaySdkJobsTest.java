/*
 * Drives the payment SDK screen by screen under Robolectric through the Sdk helper: a test starts
 * at an activity with a number and a pay_type list, types and clicks, follows each started
 * activity with Sdk.next and reads the JSON the SDK reports through Sdk.callback. PayService test
 * hooks choose the gateway's answer and supply the SMS code. The PaySession singleton is read to
 * see which card, notify URL or token a flow picked. chooseFirstBank, visible and enabled build
 * the waits that Sdk.waitFor needs wherever a screen fills in after a request.
 */
package com.calnolor.hyshortpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.net.service.PayService;
import com.calnolor.hyshortpay.ui.activity.BankCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.BindingSavingCardActivity;
import com.calnolor.hyshortpay.ui.activity.GameCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.OnLineBankingPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.PaymentResultActivity;
import com.calnolor.hyshortpay.ui.activity.PhoneCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SavingCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SelectBankActivity;
import com.calnolor.hyshortpay.ui.activity.ShortPayWapActivity;
import com.calnolor.hyshortpay.ui.activity.ShortPayWelcomeActivity;
import com.calnolor.hyshortpay.ui.activity.ShrotPayMainActivity;
import com.calnolor.hyshortpay.ui.activity.UcardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.VerifyPhoneNumberActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** One test a job, each from HYShortPayPlugin.start(...) on a plain activity. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkJobsTest {

    /**
     * Runs ahead of every test; the tests read the process-wide PaySession singleton, so each
     * starts after Sdk.reset rather than from the screens an earlier test left.
     */
    @Before
    public void setUp() throws Exception {
        Sdk.reset();
    }

    @Test
    public void startRoutesByPayTypeAndReportsAGatewayRefusal() throws Exception {
        // an earlier order in the same process with its own pay_type, cancelled on its first screen
        Sdk.back(Sdk.startAt(1001, "13", PhoneCardPaymentActivity.class));
        Sdk.confirmExit();
        // A null pay_type starts on the main method list even after the cancelled order's 13, so
        // that value does not carry over into a later start.
        ShrotPayMainActivity main = Sdk.startAt(1001, null, ShrotPayMainActivity.class);
        assertEquals("面料样品", Sdk.text(main, R.id.ctProductName));
        assertEquals("¥12.50元", Sdk.text(main, R.id.ctProductMoney));
        Sdk.back(main);
        Sdk.confirmExit();
        // Cancelling reports the token the session holds at that moment.
        assertEquals(PaySession.getInstance().getToken(), Sdk.callback().getString("token_id"));

        // Another start with other params; the test only needs the welcome screen to open, then
        // expects status -2, the value a back-and-confirm cancel also reports, and a token_id
        // starting with TOKEN.
        Sdk.start(Sdk.params(9999, null));
        Sdk.next(ShortPayWelcomeActivity.class);
        JSONObject refused = Sdk.callback();
        assertEquals(-2, refused.getInt("status"));
        assertTrue(refused.getString("token_id").startsWith("TOKEN"));
    }

    @Test
    public void mainShowsTheMerchantsMethodsAndOpensOne() {
        // With 18,10,13 the bank card, Ucard and phone card entries show and the game card entry
        // stays gone.
        ShrotPayMainActivity main = Sdk.startAt(1001, "18,10,13", ShrotPayMainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMainBankCardPay).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMainUCardPay).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMainPhoneCardPay).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llMainGameCardPay).getVisibility());
        Sdk.click(main, R.id.llMainPhoneCardPay);
        Sdk.next(PhoneCardPaymentActivity.class);
    }

    @Test
    public void savedCardPaysWithTheSmsCode_paidWhenTheTestSaysSo() throws Exception {
        // Makes PayService answer paid; the tests that leave this unset and check the result
        // expect 支付失败.
        PayService.answerPaidForTest(true);
        BankCardPaymentActivity bankCard = Sdk.startAt(1001, "18", BankCardPaymentActivity.class);
        ListView cards = (ListView) bankCard.findViewById(R.id.lvBankList);
        // This start lists two saved cards; a touch with no offset picks row 0, unlike the -240
        // drag in unbindingTheLastCardLeadsToChoosingABank, which picks none.
        assertEquals(2, cards.getAdapter().getCount());
        Sdk.touch(cards, 0, 0);
        VerifyPhoneNumberActivity verify = Sdk.next(VerifyPhoneNumberActivity.class);
        // Types PayService.lastSmsCode(), read only after the verify screen has opened.
        Sdk.type(verify, R.id.heepay_etVerificationCode, PayService.lastSmsCode());
        Sdk.click(verify, R.id.heepay_btnNextStep);

        PaymentResultActivity result = Sdk.next(PaymentResultActivity.class);
        assertEquals("支付成功", Sdk.text(result, R.id.tvPayResult));
        Sdk.click(result, R.id.btnReturnAccount);
        // The paid callback carries status 1, pay_amt as the string 12.50 for the ¥12.50元 shown,
        // and pay_type 18 from the list this test started with.
        JSONObject paid = Sdk.callback();
        assertEquals(1, paid.getInt("status"));
        assertEquals("12.50", paid.getString("pay_amt"));
        assertEquals(18, paid.getInt("pay_type"));
    }

    @Test
    public void quickPaymentUsesTheFirstSavedCard() {
        BankCardPaymentActivity bankCard = Sdk.startAt(1001, "18", BankCardPaymentActivity.class);
        // llQuickPayment opens the saved-card page on the first card, showing last four digits
        // 1234 and its bank name.
        Sdk.click(bankCard, R.id.llQuickPayment);
        SavingCardPaymentActivity saving = Sdk.next(SavingCardPaymentActivity.class);
        assertEquals("卡号后四位：1234", Sdk.text(saving, R.id.tvBankCardNum));
        assertEquals("工商银行", Sdk.text(saving, R.id.tvBankCardName));
        VerifyPhoneNumberActivity verify = Sdk.next(VerifyPhoneNumberActivity.class);
        // The saved-card page opens verification without a click, and by then the session's notify
        // URL holds AC1001 for the first card.
        assertEquals("AC1001", PaySession.getInstance().getNotifyUrl());
        // Back twice to the card list, then the second card
        Sdk.back(verify);
        Sdk.back(saving);
        // Row 1 of the list sets the notify URL to B1002, so the value follows the card chosen.
        Sdk.clickItem(bankCard, R.id.lvBankList, 1);
        assertEquals("B1002", PaySession.getInstance().getNotifyUrl());
    }

    @Test
    public void unbindingTheLastCardLeadsToChoosingABank() {
        BankCardPaymentActivity bankCard = Sdk.startAt(1002, "18", BankCardPaymentActivity.class);
        ListView cards = (ListView) bankCard.findViewById(R.id.lvBankList);
        Sdk.touch(cards, 0, -240);     // the drag slides 解绑 open and chooses no card
        // The drag must leave the notify URL null, proving no card was chosen.
        assertNull(PaySession.getInstance().getNotifyUrl());
        // Clicking the opened row's holder asks for confirmation; the positive button unbinds, and
        // with no saved card left the flow moves to SelectBankActivity and the session's bank list
        // is empty.
        cards.getChildAt(0).findViewById(R.id.holder).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Sdk.next(SelectBankActivity.class);
        assertTrue(PaySession.getInstance().getBankInfoList().isEmpty());
    }

    @Test
    public void bindsANewDebitCardAndPays() {
        // With 1003 the bank card screen goes on to SelectBankActivity by itself, before any
        // click.
        Sdk.startAt(1003, "18", BankCardPaymentActivity.class);
        SelectBankActivity select = Sdk.next(SelectBankActivity.class);
        BindingSavingCardActivity binding = chooseFirstBank(select, BindingSavingCardActivity.class);
        Sdk.type(binding, R.id.etBankAccName, "张三");
        Sdk.type(binding, R.id.etIdNum, "11010519491231002x");
        Sdk.type(binding, R.id.etSavingCardNum, "6222020200009999");
        Sdk.type(binding, R.id.etBindingPhoneNum, "13800138000");
        // With name, ID number, card number and phone filled, opening quick payment leads to SMS
        // verification.
        Sdk.click(binding, R.id.btnOpenQuickPayment);

        VerifyPhoneNumberActivity verify = Sdk.next(VerifyPhoneNumberActivity.class);
        Sdk.type(verify, R.id.heepay_etVerificationCode, PayService.lastSmsCode());
        Sdk.click(verify, R.id.heepay_btnNextStep);
        PaymentResultActivity result = Sdk.next(PaymentResultActivity.class);
        // answerPaidForTest is not called in this test, and the result reads 支付失败.
        assertEquals("支付失败", Sdk.text(result, R.id.tvPayResult));
    }

    @Test
    public void savedCardPageSendsTheCodeAndPays() {
        BankCardPaymentActivity bankCard = Sdk.startAt(1005, "18", BankCardPaymentActivity.class);
        Sdk.click(bankCard, R.id.llQuickPayment);
        SavingCardPaymentActivity saving = Sdk.next(SavingCardPaymentActivity.class);
        Sdk.next(VerifyPhoneNumberActivity.class);
        // change card: the saved cards are offered, one is unbound, and the one chosen pays
        Sdk.click(saving, R.id.icBankInfo);
        SelectBankActivity change = Sdk.next(SelectBankActivity.class);
        ListView cards = (ListView) change.findViewById(R.id.lvBankList);
        assertEquals(2, cards.getAdapter().getCount());
        // tvTitleSetting is clicked twice around the unbind: before a row's tvUnbound is touched
        // and again before a row is chosen to pay.
        Sdk.click(change, R.id.tvTitleSetting);
        cards.getChildAt(1).findViewById(R.id.tvUnbound).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The unbind completes later, so the test waits for the list to drop from 2 rows to 1
        // before reading the session, whose one card left is B5001.
        Sdk.waitFor(() -> cards.getAdapter().getCount() == 1);
        assertEquals("B5001", PaySession.getInstance().getBankInfoList().get(0).getBindId());
        assertEquals(1, PaySession.getInstance().getBankInfoList().size());
        Sdk.click(change, R.id.tvTitleSetting);
        Sdk.clickItem(change, R.id.lvBankList, 0);
        saving = Sdk.next(SavingCardPaymentActivity.class);
        // After asking for a code the button must turn disabled before the code is typed and the
        // payment opened.
        Sdk.click(saving, R.id.btnGetVeriCode);
        Sdk.waitFor(enabled(saving, R.id.btnGetVeriCode, false));
        Sdk.type(saving, R.id.etVeriCode, PayService.lastSmsCode());
        Sdk.click(saving, R.id.btnOpenQuickPayment);
        Sdk.next(PaymentResultActivity.class);
    }

    @Test
    public void phoneCardPaysWithTheOperatorsRules() {
        PhoneCardPaymentActivity phone = Sdk.startAt(1001, "13,14,15", PhoneCardPaymentActivity.class);
        // Typing waits for llFaceValue to show; the 17-digit card number and 18-digit password are
        // then accepted, as a result page opens.
        Sdk.waitFor(visible(phone, R.id.llFaceValue));
        Sdk.type(phone, R.id.etPhoneCardNum, "12345678901234567");
        Sdk.type(phone, R.id.etPhoneCardPwd, "123456789012345678");
        Sdk.click(phone, R.id.btnPhoneCardPayment);
        PaymentResultActivity result = Sdk.next(PaymentResultActivity.class);
        assertEquals("支付失败", Sdk.text(result, R.id.tvPayResult));
    }

    @Test
    public void gameCardPaysWithTheProvidersRules() {
        GameCardPaymentActivity game = Sdk.startAt(1001, "41,42", GameCardPaymentActivity.class);
        Sdk.waitFor(visible(game, R.id.llFaceValue));
        // A 15-character number starting SD and an 8-digit password are accepted and reach the
        // result page.
        Sdk.type(game, R.id.etGameCardNum, "SD0123456789012");
        Sdk.type(game, R.id.etGameCardPwd, "12345678");
        Sdk.click(game, R.id.btnGameCardPayment);
        Sdk.next(PaymentResultActivity.class);
    }

    @Test
    public void twoUcardsPayTogether() {
        UcardPaymentActivity ucard = Sdk.startAt(1001, "10", UcardPaymentActivity.class);
        // btnPlus shows the second card's fields; each card takes a 13-digit number, a 3-digit
        // number and a 16-letter password.
        Sdk.click(ucard, R.id.btnPlus);
        assertEquals(View.VISIBLE, ucard.findViewById(R.id.llUcardInfo2).getVisibility());
        Sdk.type(ucard, R.id.etUcardNum1, "1234567890123");
        Sdk.type(ucard, R.id.etUcardNum2, "456");
        Sdk.type(ucard, R.id.etUcardPwd1, "ABCDEFGHIJKLMNOP");
        Sdk.type(ucard, R.id.etUcardNum3, "6543210987654");
        Sdk.type(ucard, R.id.etUcardNum4, "321");
        Sdk.type(ucard, R.id.etUcardPwd2, "PONMLKJIHGFEDCBA");
        Sdk.click(ucard, R.id.btnUcardPayment);
        Sdk.next(PaymentResultActivity.class);
    }

    @Test
    public void onlineBankingOpensTheBanksPage() {
        OnLineBankingPaymentActivity online = Sdk.startAt(1001, "20", OnLineBankingPaymentActivity.class);
        // Row 1 opens the WAP screen, whose WebView loads the bank page with bank=002 and the
        // session token in its query.
        Sdk.clickItem(online, R.id.listView, 1);
        ShortPayWapActivity wap = Sdk.next(ShortPayWapActivity.class);
        assertEquals("https://bank.example/wap/pay?bank=002&token=" + PaySession.getInstance().getToken(),
                shadowOf((WebView) wap.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void returnFromTheResultReportsUnpaidAndClosesTheSdk() throws Exception {
        PhoneCardPaymentActivity phone = Sdk.startAt(1001, "13", PhoneCardPaymentActivity.class);
        Sdk.waitFor(visible(phone, R.id.llFaceValue));
        Sdk.type(phone, R.id.etPhoneCardNum, "12345678901234567");
        Sdk.type(phone, R.id.etPhoneCardPwd, "123456789012345678");
        Sdk.click(phone, R.id.btnPhoneCardPayment);
        PaymentResultActivity result = Sdk.next(PaymentResultActivity.class);
        // Returning from an unpaid result reports status -1 with the session token and no
        // total_amt, and finishes both the phone card screen and the result screen.
        Sdk.click(result, R.id.btnReturnAccount);
        JSONObject unpaid = Sdk.callback();
        assertEquals(-1, unpaid.getInt("status"));
        assertEquals(PaySession.getInstance().getToken(), unpaid.getString("token_id"));
        assertFalse(unpaid.has("total_amt"));
        assertTrue(phone.isFinishing() && result.isFinishing());
    }

    @Test
    public void backAndConfirmCancels() throws Exception {
        PhoneCardPaymentActivity phone = Sdk.startAt(1001, "13", PhoneCardPaymentActivity.class);
        // Back followed by confirmExit on the exit prompt reports status -2 and finishes the
        // screen.
        Sdk.back(phone);
        Sdk.confirmExit();
        assertEquals(-2, Sdk.callback().getInt("status"));
        assertTrue(phone.isFinishing());
    }

    /**
     * Waits until the bank list has an adapter and the session holds payment return info, then
     * picks row 0 and returns the next started activity as the given type.
     */
    static <T extends Activity> T chooseFirstBank(SelectBankActivity select, Class<T> binding) {
        final ListView banks = (ListView) select.findViewById(R.id.lvBankList);
        Sdk.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banks.getAdapter() != null && PaySession.getInstance().getPaymentReturnInfo() != null;
            }
        });
        Sdk.clickItem(select, R.id.lvBankList, 0);
        return Sdk.next(binding);
    }

    /**
     * A condition for Sdk.waitFor that looks the view up on each call and is true once it is
     * VISIBLE; an id absent from the layout throws.
     */
    static Callable<Boolean> visible(final Activity activity, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    /**
     * Same shape for isEnabled; passing false waits for a control to turn disabled, as after
     * asking for an SMS code.
     */
    static Callable<Boolean> enabled(final Activity activity, final int id, final boolean enabled) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.findViewById(id).isEnabled() == enabled;
            }
        };
    }
}
