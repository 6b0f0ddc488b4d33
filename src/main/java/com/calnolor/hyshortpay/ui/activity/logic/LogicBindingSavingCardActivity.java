/*
 * Applies the same binding logic to a savings card: the state matches the credit-card screen minus
 * the CVV and expiry inputs, and SavingBindingMessageHandler dispatches replies by what-code.
 * prefillSavedPaymentInfo locks any field PaySession already knows. The 4166 reply either opens
 * VerifyPhoneNumberActivity at once or requests an authorization code, and 4168 always opens that
 * same verification page. Failure codes and the end of the 60-second countDownTimer hand the send
 * button back with countdownSeconds at 60.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.entity.ResultInfo;
import com.calnolor.hyshortpay.entity.SubmitPayInfo;
import com.calnolor.hyshortpay.ui.activity.VerifyPhoneNumberActivity;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.Logger;

import java.lang.ref.WeakReference;

/**
 * 绑定储蓄卡页面
 */
public abstract class LogicBindingSavingCardActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Token forwarded as the eighth SubmitPayInfo argument, right after the ID number.
     */
    protected String token;
    /**
     * Tracks the timer's remaining whole seconds and returns to 60 whenever a send fails, succeeds
     * or the timer ends.
     */
    protected int countdownSeconds;
    /**
     * Latest 4166 result code. Before any reply it is the int default 0, and that is the value the
     * 4168 branch passes on if no 4166 reply came first.
     */
    protected int isDirectPayPage;
    protected EditText cardNumberInput;
    protected EditText nameInput;
    protected EditText idNumberInput;
    protected EditText phoneInput;
    protected EditText smsCodeInput;
    protected ImageButton clearNameButton;
    protected ImageButton clearIdNumberButton;
    protected ImageButton clearCardNumberButton;
    protected ImageButton clearPhoneButton;
    protected ImageButton clearSmsCodeButton;
    protected RelativeLayout nameRow;
    protected RelativeLayout idNumberRow;
    protected RelativeLayout cardNumberRow;
    protected RelativeLayout phoneRow;
    protected LinearLayout smsCodeRow;
    protected CheckBox agreementCheckBox;
    protected Button nextButton;
    protected Button sendCodeButton;
    protected View rootView;
    protected ScrollView scrollView;
    /**
     * Receives the reply codes 4166 to 4169 handled below.
     */
    protected SavingBindingMessageHandler handler;
    /**
     * Set by prefillSavedPaymentInfo and null before that call.
     */
    protected PaymentReturnInfo savedPaymentInfo;

    /**
     * Requires bound input views and a non-null session PaymentReturnInfo, since the getters run
     * on it unchecked. For example, with a saved card number and an empty ID number, the card
     * field is filled and disabled while the ID field stays open for input.
     */
    protected void prefillSavedPaymentInfo() {
        savedPaymentInfo = PaySession.getInstance()
                .getPaymentReturnInfo();

        String cardNumber = savedPaymentInfo.getCardNumber();
        String name = savedPaymentInfo.getHolderName();
        String phone = savedPaymentInfo.getPhoneNumber();
        String idNumber = savedPaymentInfo.getIdNumber();

        if (!isNullOrEmpty(cardNumber)) {
            cardNumberInput.setText(cardNumber);
            cardNumberInput.setEnabled(false);
        }
        if (!isNullOrEmpty(name)) {
            nameInput.setText(name);
            nameInput.setEnabled(false);
        }
        if (!isNullOrEmpty(phone)) {
            phoneInput.setText(phone);
            phoneInput.setEnabled(false);
        }
        if (!isNullOrEmpty(idNumber)) {
            idNumberInput.setText(idNumber);
            idNumberInput.setEnabled(false);
        }
    }

    /**
     * Holds the activity only weakly. Once the weak reference returns null, incoming replies are
     * ignored.
     */
    public class SavingBindingMessageHandler extends Handler {
        private WeakReference<LogicBindingSavingCardActivity> activityRef;

        public SavingBindingMessageHandler(LogicBindingSavingCardActivity activity) {
            activityRef = new WeakReference<LogicBindingSavingCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicBindingSavingCardActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // The hy_auth_uid is stored in the session. A result code of 0
                    // means the SMS was already sent, so the flow goes straight to verification.
                    // Any other value requests an authorization code using that stored hy_auth_uid.
                    // That request does not take a CVV or expiry, unlike the credit-card version.
                    case 4166:// 消息类型，开通授权打款成功
                        Logger.logDebug("--->", "短信发送成功");
                        // The progress dialog is dismissed at the start of each case, so no reply
                        // leaves it showing.
                        progressDialog.dismiss();
                        ResultInfo info1 = (ResultInfo) msg.obj;
                        PaySession.getInstance().setBankCardNo(info1.getHyAuthUid());
                        Logger.print("Variable.hyAuthUid:" + info1.getHyAuthUid());
                        Logger.print("info.getIsDirectPayPage():" + info1.getResultCode());
                        // Kept in the field before branching, so a later 4168 reply forwards the
                        // same code.
                        isDirectPayPage = info1.getResultCode();
                        if (isDirectPayPage == 0) {
                            toaster.show(getApplicationContext(), "短信发送成功，请注意查收");

                            // A savings card has no expiry or CVV, so the second, third and fourth
                            // arguments are null; the remaining arguments follow the credit-card
                            // payload.
                            SubmitPayInfo submitPayInfo = new SubmitPayInfo(cardNumberInput.getText().toString(),
                                    null,
                                    null,
                                    null,
                                    phoneInput.getText().toString(),
                                    nameInput.getText().toString(),
                                    idNumberInput.getText().toString(),
                                    token,
                                    isDirectPayPage);

                            Bundle bundle = new Bundle();
                            // The 4168 branch below uses the same key.
                            bundle.putParcelable("submit_pay_info", submitPayInfo);
                            launchActivityWithExtras(VerifyPhoneNumberActivity.class, bundle);
                        } else {
                            // This depends on setBankCardNo above having run first, because the
                            // hy_auth_uid is read back from the session.
                            sendAuthorizationCode(this, PaySession.getInstance().getBankCardNo());
                        }
                        break;

                    case 4167:// 消息类型，开通授权打款失败
                        progressDialog.dismiss();
                        // Its toString feeds both the toast and the log line, so msg.obj has to be
                        // non-null.
                        toaster.show(getApplicationContext(), msg.obj.toString());
                        Logger.print("msg.obj.toString():" + msg.obj.toString());
                        setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
                        // Cancelling before the label change keeps a pending onTick from replacing
                        // the send-SMS text with the seconds count.
                        countDownTimer.cancel();
                        sendCodeButton.setText("发送短信");
                        // Resets to the same flags onFinish sets, so the next send starts from a
                        // clean count of 60.
                        paymentSucceeded = false;
                        countdownSeconds = 60;
                        break;

                    case 4168:// 消息类型，发送交易短信成功
                        progressDialog.dismiss();
                        // Keeps the send button disabled and sets paymentSucceeded, the opposite
                        // of the failure branches, then always moves on to verification.
                        styleButton(nextButton);
                        countdownSeconds = 60;
                        setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
                        paymentSucceeded = true;
                        toaster.show(getApplicationContext(), "短信发送成功，请注意查收");

                        // Built from the current field contents with the same three nulls as the
                        // 4166 branch.
                        SubmitPayInfo submitPayInfo = new SubmitPayInfo(cardNumberInput.getText().toString(),
                                null,
                                null,
                                null,
                                phoneInput.getText().toString(),
                                nameInput.getText().toString(),
                                idNumberInput.getText().toString(),
                                token,
                                isDirectPayPage);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("submit_pay_info", submitPayInfo);
                        launchActivityWithExtras(VerifyPhoneNumberActivity.class, bundle);
                        break;

                    // Repeats the 4167 reset step for step, including the toast built from
                    // msg.obj.
                    case 4169:// 消息类型，发送交易短信失败
                        progressDialog.dismiss();
                        toaster.show(getApplicationContext(), msg.obj.toString());
                        setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
                        countDownTimer.cancel();
                        sendCodeButton.setText("发送短信");
                        paymentSucceeded = false;
                        countdownSeconds = 60;
                        break;
                }
            }
        }
    }

    /**
     * Sixty seconds in one-second ticks; both failure branches cancel it early.
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Truncating division means 1999 ms left shows as 1 second.
            countdownSeconds = (int) (millisUntilFinished / 1000);
            sendCodeButton.setText((countdownSeconds) + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Puts the flags and count back to their failure values and changes the label to a
            // resend prompt.
            paymentSucceeded = false;
            countdownSeconds = 60;
            setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
            sendCodeButton.setText("重新发送");
        }
    };

    /**
     * Null result, so no payment request is assembled at this level.
     */
    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    /**
     * Null result, so no verify request is assembled at this level.
     */
    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }
}
