/*
 * Drives the game-card payment screen: it loads the face values for a channel, checks the typed
 * card number and password, and builds the payment request. loadFaceValues runs the query on a
 * pool thread and posts the reply to GameCardHandler. On a good reply the handler applies the
 * product limits to the inputs and fills the amount spinner. validateInput then packs card number,
 * password and chosen amount into paymentData, which buildPaymentRequest sends with the channel
 * picked in channelSpinner. The back key records a cancelled result in PaySession before the exit
 * dialog is shown.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ProductInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.adapter.SpinnerTextAdapter;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayCodeUtils;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;

public abstract class LogicGameCardPaymentActivity extends BaseActivity
        implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {


    protected ScrollView scrollView;

    protected View contentView;

    protected Spinner channelSpinner;
    protected Spinner amountSpinner;

    protected SpinnerTextAdapter channelAdapter;
    protected SpinnerTextAdapter amountAdapter;

    protected LinearLayout amountLayout;

    protected String[] amountLabels;
    protected String[] amountValues;

    protected EditText cardNumberInput;
    protected EditText cardPasswordInput;
    protected ImageButton clearNumberButton;
    protected ImageButton clearPasswordButton;

    protected Button submitButton;

    /**
     * Comma-joined "cardNo,cardPwd,amount" string. It is only rewritten by validateInput and is
     * read by buildPaymentRequest.
     */
    protected String paymentData;

    protected GameCardHandler handler;
    /**
     * Result of the last validateInput call. It is kept as a field, so a call that checks neither
     * number nor password returns the value left by an earlier call, or false before any call.
     */
    private boolean inputValid;

    /**
     * Clears the cancel flag before the query starts, so only a cancel made during this request
     * suppresses the good reply. Both code 4131 and code 4132 lead the handler to dismiss the
     * progress dialog stored here.
     */
    protected void loadFaceValues(final int channelId) {
        cancelled = false;
        progressDialog = showProgressDialog(this, "", "\u6b63\u5728\u83b7\u53d6\u9762\u989d...");
        ThreadPoolHelper.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs on a pool thread. Every outcome reaches the UI only through handler
                    // messages, so handler must be created before this method is called.
                    ResponseInfo responseInfo1 = apiService.queryFaceValues(
                            PaySession.getInstance().getToken(),
                            channelId);
                    if (responseInfo1.hasError()) {
                        handler.sendMessage(
                                MessageFactory.obtainPayMessage(4131, responseInfo1));
                    } else {
                        // A good reply is only posted if the user has not cancelled; errors and
                        // exceptions are posted either way.
                        if (!cancelled)
                            handler.sendMessage(
                                    MessageFactory.obtainPayAltMessage(4132, responseInfo1));
                    }
                } catch (Exception e) {
                    // Any exception becomes the same 4131 code as a server error, so the user sees
                    // one toast path for both.
                    handler.sendMessage(
                            MessageFactory.obtainErrorMessage(4131, e, "\u83b7\u53d6\u9762\u989d\u5931\u8d25"));
                }
            }
        });
    }


    /**
     * Each label is the face value followed by a fixed suffix, at the same index as its value.
     * Spinner position p therefore maps to amountValues[p] in validateInput. A null array leaves
     * the spinner and layout untouched.
     */
    private void showAmountOptions(String[] faceValues) {
        if (faceValues == null) return;

        // Stores the raw values, not the labels, because paymentData must carry the bare amount.
        amountValues = faceValues;
        String[] labels = new String[faceValues.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = faceValues[i] + "\u5143";
        }
        amountAdapter = new SpinnerTextAdapter(getApplicationContext(), R.layout.heepay_simple_spinner_list_item, labels);
        amountSpinner.setAdapter(amountAdapter);

        amountLayout.setVisibility(View.VISIBLE);
    }

    protected boolean validateInput() {

        // Text is trimmed before the checks, so surrounding spaces neither count toward the length
        // bounds nor reach paymentData.
        String cardNo = cardNumberInput.getText().toString().trim();
        String cardPwd = cardPasswordInput.getText().toString().trim();

        // Card number check: length must lie within cardNoMinLength..cardNoMaxLength inclusive, and must
        // match the cardNoRegex pattern when one is set.
        if (hasCardNo) {
            // Reset to false first, so every early return below reports failure and shows its
            // toast.
            inputValid = false;
            //卡号
            if (cardNo.length() < cardNoMinLength || cardNo.length() > cardNoMaxLength) {
                toaster.showToast((Context) this, (CharSequence) "\u5361\u53f7\u683c\u5f0f\u6709\u8bef");
                return inputValid;
            }

            if (!TextUtils.isEmpty(cardNoRegex)) {
                //不通过
                if (!cardNo.matches(cardNoRegex)) {
                    toaster.showToast((Context) this, (CharSequence) "\u5361\u53f7\u683c\u5f0f\u6709\u8bef");
                    return inputValid;
                }
                inputValid = true;
            } else {
                inputValid = true;
            }
        }

        // Password check follows the same rules, with bounds passwordMinLength..passwordMaxLength and the
        // passwordRegex pattern; it overwrites any result from the number check.
        if (hasPassword) {
            inputValid = false;
            //卡密
            if (cardPwd.length() < passwordMinLength || cardPwd.length() > passwordMaxLength) {
                toaster.showToast((Context) this, (CharSequence) "\u5361\u5bc6\u683c\u5f0f\u6709\u8bef");
                return inputValid;
            }

            if (!TextUtils.isEmpty(passwordRegex)) {
                //不通过
                if (!cardPwd.matches(passwordRegex)) {
                    toaster.showToast((Context) this, (CharSequence) "\u5361\u5bc6\u683c\u5f0f\u6709\u8bef");
                    return inputValid;
                }
                inputValid = true;
            } else {
                inputValid = true;
            }
        }

        // Builds paymentData only when amounts have loaded. Example: card "123456", password
        // "abc", amountValues {"10","30"} with position 1 selected gives "123456,abc,30". A failed
        // check returns earlier and leaves the old paymentData in place.
        if(amountValues!=null) {
            // 卡号，卡密，金额
            paymentData = cardNo + "," + cardPwd + "," + amountValues[amountSpinner.getSelectedItemPosition()];
        }
        return inputValid;
    }

    /**
     * The selected channel position indexes getGameCardTypes(), so the channel spinner must list
     * items in that array's order.
     */
    @Override
    protected ResponseInfo buildPaymentRequest() {
        return apiService.payByGameCard(
                PaySession.getInstance().getToken(),
                PaySession.getInstance().getAgentId(),
                PaySession.getInstance().getAgentBillId(),
                PaySession.getInstance().getGameCardTypes()[channelSpinner.getSelectedItemPosition()],
                paymentData);
    }

    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    /**
     * <br>功能简述:监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts back only when the launching intent carries the "game_card_pay" extra.
        // Otherwise the key falls through to the default handling.
        if (hasIntentExtra("game_card_pay") && keyCode == KeyEvent.KEYCODE_BACK) {
            // An existing result in PaySession is kept. A new one is made only so the exit path
            // has something to report: status -2, pay amount "0" and the session's token and
            // amount.
            if (PaySession.getInstance().getPaymentReturnInfo() == null) {
                PaymentReturnInfo paymentReturnInfo = new PaymentReturnInfo();
                paymentReturnInfo.setStatus(-2);
                paymentReturnInfo.setTokenId(PaySession.getInstance().getToken());
                paymentReturnInfo.setPayAmt(String.valueOf(0));
                paymentReturnInfo.setAmount(PaySession.getInstance().getAmount());
                PaySession.getInstance().setPaymentReturnInfo(paymentReturnInfo);
            }
            showExitDialog(getResources().getString(R.string.exit_prompt_content1));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Turns pool-thread replies into UI updates on the thread that owns this handler. It holds the
     * activity weakly and drops messages once that reference is cleared.
     */
    public class GameCardHandler extends Handler {

        private WeakReference<LogicGameCardPaymentActivity> activityRef;

        public GameCardHandler(LogicGameCardPaymentActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogicGameCardPaymentActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                // Error or exception from loadFaceValues. msg.obj is turned into text for the
                // toast.
                case 4131:
                    progressDialog.dismiss();
                    toaster.showToast(getApplicationContext(), (CharSequence) msg.obj.toString());
                    break;
                // Successful face-value reply. msg.obj is cast to ProductInfo, so the message
                // built for 4132 must carry that type.
                case 4132:
                    progressDialog.dismiss();
                    // The length filters below use cardNoMaxLength and passwordMaxLength, so they must be
                    // set after applyPaymentInfo fills those fields.
                    applyPaymentInfo((ProductInfo) msg.obj);

                    // 设置卡号、卡密输入属性
                    cardNumberInput.setInputType(PayCodeUtils.toFlag(cardNoCharset));
                    // Caps typed length at the same maximum that validateInput enforces, so users
                    // cannot enter a number too long to pass.
                    cardNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardNoMaxLength)});

                    // OR-ing the password variation with the charset flag masks the text while
                    // keeping the keyboard type derived from passwordCharset.
                    cardPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                            | PayCodeUtils.toFlag(passwordCharset));
                    cardPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordMaxLength)});

                    // faceValues holds comma-separated face values; if empty, the amount row is
                    // hidden and the user is told the amount exceeds this method's limit.
                    if (!TextUtils.isEmpty(faceValues)) {
                        // Example: faceValues "10,30,50" gives amountValues {"10","30","50"} and
                        // three spinner labels.
                        amountValues = faceValues.split(",");
                        showAmountOptions(amountValues);
                    } else {
                        amountLayout.setVisibility(View.GONE);
                        toaster.showToast(getApplicationContext(), (CharSequence) "\u4ea4\u6613\u91d1\u989d\u5df2\u8d85\u8fc7\u8be5\u652f\u4ed8\u65b9\u5f0f\u7684\u6700\u5927\u9650\u989d,\u8bf7\u9009\u62e9\u5176\u4ed6\u652f\u4ed8\u65b9\u5f0f");
                    }
                    break;
            }
        }
    }
}
