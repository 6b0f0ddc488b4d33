/*
 * Runs the payment-method menu and reports results that come back from a third-party payment page.
 * showPayChannels shows or hides each payment section from the session's comma-separated pay types
 * and card-type arrays. onActivityResult reads the respCode and respMsg extras and maps them to a
 * status line. notifyResult then sends that line to the session callback together with the stored
 * PaymentReturnInfo and finishes every bound activity. Pressing back records a cancelled result in
 * the session if none exists, then shows the exit dialog.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.ActivityBinder;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogicMainActivity extends BaseActivity implements View.OnClickListener {

    protected ScrollView scrollView;

    protected View contentView;

    protected LinearLayout cardPayLayout;

    protected LinearLayout ucardLayout;

    protected LinearLayout phoneCardLayout;

    protected LinearLayout gameCardLayout;

    protected LinearLayout onlineBankLayout;

    /**
     * Captured from PaySession in onActivityResult, and notifyResult reads it, so notifyResult
     * depends on that capture having happened first.
     */
    private PaymentReturnInfo paymentInfo;

    protected String[] payTypes;

    protected List<String> payTypeList;

    /**
     * Payment type "18" shows the card section and "10" the U-card section. The phone-card and
     * game-card sections depend only on whether their card-type arrays are non-null.
     */
    protected void showPayChannels() {
        // Example: getPayType() "10,18" gives the list ["10","18"], so both the card and U-card
        // sections show. Matching is by exact string, so an entry with spaces around it would not
        // match.
        payTypes = PaySession.getInstance().getPayType().split(",");
        payTypeList = Arrays.asList(payTypes);

        if (payTypeList.contains(String.valueOf(18))) {
            cardPayLayout.setVisibility(View.VISIBLE);
        } else {
            cardPayLayout.setVisibility(View.GONE);
        }

        if (payTypeList.contains(String.valueOf(10))) {
            ucardLayout.setVisibility(View.VISIBLE);
        } else {
            ucardLayout.setVisibility(View.GONE);
        }

        if (PaySession.getInstance().getPhoneCardTypes() != null) {
            phoneCardLayout.setVisibility(View.VISIBLE);
        } else {
            phoneCardLayout.setVisibility(View.GONE);
        }

        if (PaySession.getInstance().getGameCardTypes() != null) {
            gameCardLayout.setVisibility(View.VISIBLE);
        } else {
            gameCardLayout.setVisibility(View.GONE);
        }

        if (PaySession.getInstance().getPayType().equals("0x12345")) {
            cardPayLayout.setVisibility(View.GONE);
            ucardLayout.setVisibility(View.GONE);
            phoneCardLayout.setVisibility(View.GONE);
            gameCardLayout.setVisibility(View.GONE);
        }
    }


    /**
     * <br>功能简述:监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press is taken over here, so this screen never closes through the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only fills the result when none exists, so a real outcome already stored is not
            // overwritten by the cancelled status -2.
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

    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    /**
     * <br>功能简述:处理第三方支付页面的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result with no intent, or with no respCode extra, is ignored and nothing is reported.
        if (null == data) {
            return;
        }

        paymentInfo = PaySession.getInstance().getPaymentReturnInfo();
        String respCode = data.getStringExtra("respCode");
        String respMsg = data.getStringExtra("respMsg");
        if (respCode == null) {
            return;
        }
        // The codes are tested one after another, not as an if-else chain. "00" keeps the stored
        // status, "02" sets -2 before reporting, and "01" and "03" are reported only with a
        // non-empty respMsg. Any other code reports nothing.
        if (respCode.equals("00")) {
            //支付成功
            notifyResult("\u4ea4\u6613\u72b6\u6001:\u6210\u529f");
        }
        if (respCode.equals("02")) {
            //取消支付
            paymentInfo.setStatus(-2);
            notifyResult("\u4ea4\u6613\u72b6\u6001:\u53d6\u6d88");
        }
        if (respCode.equals("01") && !TextUtils.isEmpty(respMsg)) {
            //支付失败
            notifyResult("\u4ea4\u6613\u72b6\u6001:\u5931\u8d25" + "\n\u539f\u56e0:" + respMsg);
        }
        if (respCode.equals("03") && !TextUtils.isEmpty(respMsg)) {
            //支付未知
            notifyResult("\u4ea4\u6613\u72b6\u6001:\u672a\u77e5" + "\n\u539f\u56e0:" + respMsg);
        }
    }

    /**
     * <br>功能简述:把支付结果回调给调用方并关闭支付页面
     *
     * @param status 第三方返回的交易状态描述
     */
    protected void notifyResult(String status) {
        // The callback always goes through onSuccess, whatever the status. The caller must read
        // "status" and "third_status" to tell the outcomes apart.
        JSONObject payResult = new JSONObject();
        try {
            payResult.put("third_status", status);
            payResult.put("status", paymentInfo.getStatus());
            payResult.put("token_id", paymentInfo.getTokenId());
            payResult.put("pay_amt", paymentInfo.getPayAmt());
            payResult.put("total_amt", paymentInfo.getTotalAmt());
            payResult.put("pay_type", paymentInfo.getPayType());
            payResult.put("status", paymentInfo.getStatus());
        } catch (JSONException e) {
            // A JSON failure is only printed, so the callback still receives whatever fields were
            // put before it.
            e.printStackTrace();
        }
        if (PaySession.getInstance().getCallBack() != null) {
            PaySession.getInstance().getCallBack().onSuccess(payResult);
        }
        // Closes all bound activities after the callback, ending the payment flow.
        ActivityBinder.finishAll();

    }
}
