/*
 * Checks that the payment SDK refuses bad input before it moves on: start parameters, phone-card
 * and Ucard numbers and passwords, credit-card binding fields, the saved-card dialog and the SMS
 * code. Each test clears Sdk's shared state, starts a session with Sdk.start or Sdk.startAt, fills
 * fields with Sdk.type and taps with Sdk.click. A refusal is read from the latest toast, and a
 * pass is shown by Sdk.next reaching the following screen. The SMS code the SDK sent is read back
 * from PayService.lastSmsCode.
 */
package com.calnolor.hyshortpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.calnolor.hyshortpay.net.service.PayService;
import com.calnolor.hyshortpay.ui.activity.BankCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.BindingCreditCardActivity;
import com.calnolor.hyshortpay.ui.activity.PaymentResultActivity;
import com.calnolor.hyshortpay.ui.activity.PhoneCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SelectBankActivity;
import com.calnolor.hyshortpay.ui.activity.UcardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.VerifyPhoneNumberActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The checks the payment jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkRulesTest {

    /**
     * Runs before every test, so callbacks and launched intents left by an earlier test can't
     * satisfy this test's waits, and the gateway answers unpaid again.
     */
    @Before
    public void setUp() throws Exception {
        Sdk.reset();
    }

    @Test
    public void startNeedsTokenAgentIdAsIntAndBillNumber() {
        // Each bundle starts out valid from Sdk.params and is broken in exactly one way, so each
        // toast pins down one check.
        Bundle noToken = Sdk.params(1001, null);
        noToken.remove("tid");
        Sdk.start(noToken);
        assertEquals("支付参数有误：缺少令牌", ShadowToast.getTextOfLatestToast());
        Bundle aidAsText = Sdk.params(1001, null);
        // The digits are the same, but as a String rather than the int that Sdk.params puts, so
        // the "aid" check must look at the value's type and not only its presence.
        aidAsText.putString("aid", "1001");
        Sdk.start(aidAsText);
        assertEquals("支付参数有误：缺少商户号", ShadowToast.getTextOfLatestToast());
        Bundle noBill = Sdk.params(1001, null);
        noBill.remove("bn");
        Sdk.start(noBill);
        assertEquals("支付参数有误：缺少订单号", ShadowToast.getTextOfLatestToast());
        // None of the three refused starts may have launched any activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void phoneCardNumberAndPasswordFollowTheCardRules() {
        PhoneCardPaymentActivity phone = Sdk.startAt(1001, "13", PhoneCardPaymentActivity.class);
        // The face-value area must show first, so the taps reach a fully loaded form and not one
        // still waiting for its data.
        Sdk.waitFor(PaySdkJobsTest.visible(phone, R.id.llFaceValue));
        // One field is broken per case, and the password is judged only once the number passes: in
        // the third case a valid 17-digit number lets the 17-digit password be refused.
        assertRejected(phone, "1234567890123456", "123456789012345678", "卡号格式有误");   // 16 digits, needs 17
        assertRejected(phone, "1234567890123456A", "123456789012345678", "卡号格式有误");  // not digits
        assertRejected(phone, "12345678901234567", "12345678901234567", "卡密格式有误");   // 17 digits, needs 18
    }

    @Test
    public void ucardNeedsSixteenDigitNumbersAndPasswords() {
        UcardPaymentActivity ucard = Sdk.startAt(1001, "10", UcardPaymentActivity.class);
        // The number is split over two fields: 12 + 3 digits give 15, one short of 16, so the
        // number is refused even though the 16-letter password is fine.
        Sdk.type(ucard, R.id.etUcardNum1, "123456789012");
        Sdk.type(ucard, R.id.etUcardNum2, "345");
        Sdk.type(ucard, R.id.etUcardPwd1, "ABCDEFGHIJKLMNOP");
        Sdk.click(ucard, R.id.btnUcardPayment);
        assertEquals("请输入16位有效卡号", ShadowToast.getTextOfLatestToast());
        // etUcardNum2 still holds "345", so 13 + 3 gives 16 and the number passes; the password is
        // now 15 letters and is refused next.
        Sdk.type(ucard, R.id.etUcardNum1, "1234567890123");
        Sdk.type(ucard, R.id.etUcardPwd1, "ABCDEFGHIJKLMNO");
        Sdk.click(ucard, R.id.btnUcardPayment);
        assertEquals("请输入16位有效卡密", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindingACreditCardNeedsExpiryAndCvv2() {
        Sdk.startAt(1004, "18", BankCardPaymentActivity.class);
        // From the bank-card screen the SDK goes on to bank selection by itself; the test only
        // waits for that screen.
        SelectBankActivity select = Sdk.next(SelectBankActivity.class);
        Sdk.click(select, R.id.rlCreditCardSelect);
        BindingCreditCardActivity binding = PaySdkJobsTest.chooseFirstBank(select, BindingCreditCardActivity.class);
        // Every other field is filled, so the first refusal is the empty expiry; once the expiry
        // is typed the empty CVV2 is refused, which shows the order of the checks.
        Sdk.type(binding, R.id.etCreditCardNum, "6225880200001111");
        Sdk.type(binding, R.id.etHolderName, "李四");
        Sdk.type(binding, R.id.etHolderPhoneNum, "13900139000");
        Sdk.type(binding, R.id.etHolderIdNum, "110105194912310021");
        Sdk.click(binding, R.id.btnConfirmPayment);
        assertEquals("有效期不能为空!", ShadowToast.getTextOfLatestToast());
        Sdk.type(binding, R.id.etEffectiveDate, "1228");
        Sdk.click(binding, R.id.btnConfirmPayment);
        assertEquals("CVV2码不能为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedCreditCardAsksForCvv2AndExpiryUntilBothAreGiven() {
        BankCardPaymentActivity bankCard = Sdk.startAt(1001, "18", BankCardPaymentActivity.class);
        // Row 1 of the saved list opens the dialog tagged "CardDetailsDialog", where the card's
        // missing details are asked for.
        Sdk.clickItem(bankCard, R.id.lvBankList, 1);
        Dialog dialog = ((DialogFragment) bankCard.getSupportFragmentManager().findFragmentByTag("CardDetailsDialog")).getDialog();
        View confirm = button(dialog, "确定");
        ((android.widget.TextView) dialog.findViewById(R.id.heepay_etCvv)).setText("123");
        // CVV2 alone is not enough: the dialog must still be showing after confirm.
        confirm.performClick();
        assertEquals(true, dialog.isShowing());
        ((android.widget.TextView) dialog.findViewById(R.id.heepay_etExpiryDate)).setText("1228");
        // With CVV2 and expiry both given, confirm goes on to phone verification, and the code the
        // service recorded as sent completes the payment.
        confirm.performClick();
        VerifyPhoneNumberActivity verify = Sdk.next(VerifyPhoneNumberActivity.class);
        Sdk.type(verify, R.id.heepay_etVerificationCode, PayService.lastSmsCode());
        Sdk.click(verify, R.id.heepay_btnNextStep);
        Sdk.next(PaymentResultActivity.class);
    }

    @Test
    public void smsCodeMustBeSixDigitsAndTheOneSent() {
        BankCardPaymentActivity bankCard = Sdk.startAt(1001, "18", BankCardPaymentActivity.class);
        // Row 0 goes straight to phone verification, with no details dialog.
        Sdk.clickItem(bankCard, R.id.lvBankList, 0);
        VerifyPhoneNumberActivity verify = Sdk.next(VerifyPhoneNumberActivity.class);
        String code = PayService.lastSmsCode();
        // Dropping the first character leaves five digits; this is refused at once on the screen,
        // before any request is sent.
        Sdk.type(verify, R.id.heepay_etVerificationCode, code.substring(1));
        Sdk.click(verify, R.id.heepay_btnNextStep);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // "111111" is chosen only when the sent code is "000000", so this six-digit code always
        // differs from the real one. The server refuses it, so its toast is waited for rather than
        // read at once.
        Sdk.type(verify, R.id.heepay_etVerificationCode, code.equals("000000") ? "111111" : "000000");
        Sdk.click(verify, R.id.heepay_btnNextStep);
        Sdk.waitFor(toast("短信验证码错误"));
        // The right code still reaches the result screen, so the wrong attempts did not end the
        // session.
        Sdk.type(verify, R.id.heepay_etVerificationCode, code);
        Sdk.click(verify, R.id.heepay_btnNextStep);
        Sdk.next(PaymentResultActivity.class);
    }

    /**
     * Fills both fields, clears the toast record so an earlier toast can't satisfy the check, taps
     * pay, then requires the exact toast and that the phone-card screen started nothing.
     */
    private static void assertRejected(Activity phone, String number, String password, String toast) {
        Sdk.type(phone, R.id.etPhoneCardNum, number);
        Sdk.type(phone, R.id.etPhoneCardPwd, password);
        ShadowToast.reset();
        Sdk.click(phone, R.id.btnPhoneCardPayment);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }

    /**
     * Searches the dialog's whole window for views containing the text and returns the first; if
     * no view matches, get(0) throws.
     */
    private static View button(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<View>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * A condition for Sdk.waitFor: it yields false, which means keep waiting, until the latest
     * toast equals the text.
     */
    private static java.util.concurrent.Callable<Boolean> toast(final String text) {
        return new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
