/*
 * Holds the shared state and server-reply handling for a screen that binds a credit card, while
 * subclasses supply the layout and input wiring. prefillSavedPaymentInfo copies saved card details
 * from PaySession into the input fields and locks each field it fills. Replies arrive as Message
 * codes on CreditBindingMessageHandler: 4166 and 4167 answer the authorization request, and 4168
 * and 4169 answer the SMS send. Both success paths package the form into a SubmitPayInfo for
 * VerifyPhoneNumberActivity. The 60-second countDownTimer and countdownSeconds drive the send-code
 * button label, and each failure reply or timer finish re-enables the button and resets the count
 * to 60.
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
 * 绑定信用卡页面
 */
public abstract class LogicBindingCreditCardActivity extends BaseActivity implements
        TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Session token, passed as the eighth argument of every SubmitPayInfo the handler builds.
     */
    protected String token;
    /**
     * Whole seconds left before a resend is allowed. Each timer tick updates it, and it is put
     * back to 60 by onFinish, by both failure replies and by the 4168 success reply.
     */
    protected int countdownSeconds;
    /**
     * Result code of the latest 4166 reply. As an int field it is 0 until such a reply arrives,
     * and the handler forwards it unchanged as the last SubmitPayInfo argument.
     */
    protected int isDirectPayPage;
    protected ScrollView scrollView;

    protected EditText cardNumberInput, nameInput, phoneInput,
            idNumberInput, cvvInput, expiryInput,smsCodeInput;

    protected ImageButton clearCardNumberButton, clearNameButton, clearPhoneButton,
            clearIdNumberButton, clearCvvButton, clearExpiryButton, clearSmsCodeButton;

    protected RelativeLayout cardNumberRow, idNumberRow, cvvRow, expiryRow,
            phoneRow, nameRow;

    protected LinearLayout smsCodeRow;

    protected CheckBox agreementCheckBox;

    protected Button nextButton,sendCodeButton;
    protected View rootView;

    /**
     * Dispatcher for the four reply codes handled below.
     */
    protected CreditBindingMessageHandler handler;
    /**
     * Cached by prefillSavedPaymentInfo and null until that method runs.
     */
    protected PaymentReturnInfo savedPaymentInfo;

    /**
     * Needs the input views bound and a non-null PaymentReturnInfo in the session, because the
     * four getters are called on it without a check. A field is filled and disabled only when its
     * saved value is non-empty. For example, a saved phone number shows up read-only, while an
     * empty saved name leaves the name field editable.
     */
    protected void prefillSavedPaymentInfo() {
        savedPaymentInfo = PaySession.getInstance().getPaymentReturnInfo();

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
     * The no-argument Handler constructor binds it to the creating thread's Looper. Work is done
     * only while the weak reference still yields the activity, so a reply that arrives after the
     * activity is collected is dropped.
     */
    public class CreditBindingMessageHandler extends Handler {
        private WeakReference<LogicBindingCreditCardActivity> activityRef;

        public CreditBindingMessageHandler(LogicBindingCreditCardActivity activity) {
            activityRef = new WeakReference<LogicBindingCreditCardActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicBindingCreditCardActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // The returned hy_auth_uid is stored in the session, and the
                    // result code decides the flow. With 0 the SMS has already gone out, so the
                    // handler moves straight to phone verification. Any other value triggers a
                    // second request to send the authorization code, using the hy_auth_uid just
                    // stored.
                    case 4166:// 消息类型，开通授权打款成功
                        // Every branch of this switch closes the progress dialog first, so it
                        // never stays up after a reply.
                        progressDialog.dismiss();
                        ResultInfo info1 = (ResultInfo) msg.obj;
                        PaySession.getInstance().setBankCardNo(info1.getHyAuthUid());
                        // The code stays in isDirectPayPage after this reply, so a later 4168
                        // reply carries the same value to the verification page.
                        isDirectPayPage = info1.getResultCode();

                        if (isDirectPayPage == 0){
                            Logger.print("SEND_OPEN_AUTH_PAY_SUCCESS");
                            toaster.show(getApplicationContext(), "短信发送成功，请注意查收");

                            // Packs the typed card details together with token and the result
                            // code; the second argument is null. The 4168 branch builds the same
                            // payload.
                            SubmitPayInfo submitPayInfo = new SubmitPayInfo(cardNumberInput.getText().toString(),
                                    null,
                                    expiryInput.getText().toString(),
                                    cvvInput.getText().toString(),
                                    phoneInput.getText().toString(),
                                    nameInput.getText().toString(),
                                    idNumberInput.getText().toString(),
                                    token,
                                    isDirectPayPage);
                            Bundle bundle = new Bundle();
                            // The 4168 branch stores its payload under the same submit_pay_info
                            // key.
                            bundle.putParcelable("submit_pay_info",submitPayInfo);
                            launchActivityWithExtras(VerifyPhoneNumberActivity.class, bundle);
                        }else{
                            // The hy_auth_uid is read back from PaySession, so it must be set
                            // first; the setBankCardNo call above has to stay before this one.
                            sendAuthorizationCodeWithParams(this, PaySession.getInstance().getBankCardNo(),
                                    cvvInput.getText().toString(), expiryInput.getText().toString(),
                                    PaySession.getInstance().getBankCode());
                        }
                        break;
                    case 4167:// 消息类型，开通授权打款失败
                        progressDialog.dismiss();
                        // msg.obj must be non-null here, since its toString supplies the toast
                        // text.
                        toaster.show(getApplicationContext(), msg.obj.toString());
                        setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
                        // The timer is cancelled before the label is set, so a pending onTick
                        // cannot overwrite the send-SMS text with a seconds countdown.
                        countDownTimer.cancel();
                        sendCodeButton.setText("发送短信");
                        // Clearing paymentSucceeded and resetting countdownSeconds gives the same
                        // state onFinish leaves, ready for a fresh send.
                        paymentSucceeded = false;
                        countdownSeconds = 60;
                        break;

                    case 4168:// 消息类型，发送交易短信成功
                        progressDialog.dismiss();
                        // Unlike the failure branches, this branch keeps the send button disabled
                        // and sets paymentSucceeded. It then opens verification with the current
                        // isDirectPayPage, which is 0 unless an earlier 4166 reply set another
                        // code.
                        styleButton(nextButton);
                        countdownSeconds = 60;
                        setButtonState(false, sendCodeButton, R.id.btnGetVeriCode);
                        paymentSucceeded = true;
                        Logger.print("SEND_PAY_SMS_SUCCESS");
                        toaster.show(getApplicationContext(), "短信发送成功，请注意查收");

                        // Rebuilt from whatever the fields hold at this moment, with the same
                        // argument order as the 4166 branch.
                        SubmitPayInfo submitPayInfo = new SubmitPayInfo(cardNumberInput.getText().toString(),
                                null,
                                expiryInput.getText().toString(),
                                cvvInput.getText().toString(),
                                phoneInput.getText().toString(),
                                nameInput.getText().toString(),
                                idNumberInput.getText().toString(),
                                token,
                                isDirectPayPage);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("submit_pay_info",submitPayInfo);
                        launchActivityWithExtras(VerifyPhoneNumberActivity.class, bundle);
                        break;
                    // Follows the 4167 branch step for step, including the non-null msg.obj that
                    // the toast needs.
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
     * Runs for 60 seconds with one tick per second; the failure branches cancel it.
     */
    protected CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left gives 59 on the button.
            countdownSeconds = (int) (millisUntilFinished / 1000);
            sendCodeButton.setText((countdownSeconds) + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Ending leaves the same state as a failed send, except that the label offers a
            // resend.
            paymentSucceeded = false;
            countdownSeconds = 60;
            setButtonState(true, sendCodeButton, R.id.btnGetVeriCode);
            sendCodeButton.setText("重新发送");
        }
    };

    /**
     * Returns null, so this layer builds no payment request itself.
     */
    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    /**
     * Returns null here as well, so no verify request is built at this layer.
     */
    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }
}
