/*
 * Base for a payment entry screen: it copies launch extras into the shared PaySession, fetches
 * order info in the background, and routes to a payment screen. readIntentExtras stores the token,
 * agent data and an optional pay type. loadOrderInfo checks connectivity, queries on a pool
 * thread, and posts 4099 or 4100 to the handler field, so a subclass must create that handler
 * before calling it. MessageHandler checks the server's lowest version and then hands on to
 * queryVerifyResult; a 4115 result fills the session from the order detail and chooses the screen
 * from the comma-separated pay type string. Failures report status -2 through the session callback
 * and close the page.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calnolor.heepay.ui.widget.gifview.GifView;
import com.calnolor.hyshortpay.api.PaySession;
import com.calnolor.hyshortpay.entity.BankListInfo;
import com.calnolor.hyshortpay.entity.OrderDetail;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.ui.activity.BankCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.GameCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.OnLineBankingPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.PhoneCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.ShrotPayMainActivity;
import com.calnolor.hyshortpay.ui.activity.UcardPaymentActivity;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.ApplicationUtil;
import com.calnolor.hyshortpay.utils.Logger;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.NetworkHelper;
import com.calnolor.hyshortpay.utils.ThreadPoolHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * 业务应用启动页面
 */
public abstract class LogicWelcomeActivity extends BaseActivity {
    /**
     * 消息处理内部类
     */
    public class MessageHandler extends Handler {
        /**
         * Held weakly so that a message arriving after the activity is gone is dropped by the null
         * check in handleMessage.
         */
        private WeakReference<LogicWelcomeActivity> mActivity;

        /**
         * Uses Handler's no-argument constructor, so it binds to the looper of the thread that
         * constructs it, and posts from the pool thread in loadOrderInfo are handled on that
         * thread.
         */
        public MessageHandler(LogicWelcomeActivity activity) {
            mActivity = new WeakReference<LogicWelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicWelcomeActivity activity = mActivity.get();
            if (activity != null) {
                // 4099 and 4100 come from loadOrderInfo; 4115 and 4116 are not posted by this
                // class.
                switch (msg.what) {
                    // 获取订单成功
                    case 4099:
                        // The obj is cast to BankListInfo; a null or empty item list leaves the
                        // session's bank list untouched.
                        BankListInfo item = (BankListInfo) msg.obj;
                        if (item.getItems() != null && item.getItems().size() > 0) {
                            PaySession.getInstance().setBankInfoList(item.getItems());
                        }
                        // The local version string must parse as an integer, otherwise parseInt
                        // throws here on the handler's thread.
                        versionCode = Integer.parseInt(ApplicationUtil.getInstance().getVersionCode());
                        requiredVersion = item.getLowestVersion();
                        // The server's lowest version is the minimum; with local 3 and
                        // lowest 5 the page closes without querying.
                        if (versionCode < requiredVersion) {
                            Toast.makeText(LogicWelcomeActivity.this, "当前示例钱包快捷支付版本过低，无法进行支付", Toast.LENGTH_SHORT).show();
                            closeActivity();
                        } else 
                            queryVerifyResult(this);
                        break;
                    // 获取订单失败
                    case 4100:
                        notifyPayException();
                        break;
                    // 订单查询成功
                    case 4115:
                        // All session fields are filled before routing, so whichever screen is
                        // launched can read them from PaySession.
                        OrderDetail item1 = (OrderDetail) msg.obj;
                        // Only a pay type not supplied in the launch extras is taken from the
                        // order's pay types.
                        if (TextUtils.isEmpty(PaySession.getInstance().getPayType())) {
                            PaySession.getInstance().setPayType(item1.getOrderNo());
                        }
                        // Both filters read the same comma list, so with "13,41" the game card types are
                        // {41} and the phone card types are {13}.
                        PaySession.getInstance().setGameCardTypes(parseGameCardTypes(PaySession.getInstance().getPayType()));
                        PaySession.getInstance().setPhoneCardTypes(parsePhoneCardTypes(PaySession.getInstance().getPayType()));
                        PaySession.getInstance().setOnlineBankCodes(item1.getOnlineBankCodes());
                        PaySession.getInstance().setUcardInputFlag(item1.getUcardInputFlag());
                        PaySession.getInstance().setShortPayBankCodes(item1.getShortPayBankCodes());
                        PaySession.getInstance().setBankInfoList(item1.getBankList());
                        PaySession.getInstance().setGoodsName(item1.getGoodsName());
                        PaySession.getInstance().setAmount(item1.getAmount());
                        // Checks run in a fixed order: exactly "18" opens bank card with short_pay
                        // 1, exactly "10" opens Ucard, a list whose every entry is 13–15 opens
                        // phone card, a list whose every entry is 41–58 opens game card, exactly
                        // "20" opens online banking, and anything else opens the main pay screen.
                        // For example "13,41" fails both list checks and, not being "20", opens
                        // ShrotPayMainActivity.
                        if (PaySession.getInstance().getPayType().equals(String.valueOf(18))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("short_pay", 1);
                            LogicWelcomeActivity.this.launchActivityWithExtras(BankCardPaymentActivity.class, bundle);
                        } else if (PaySession.getInstance().getPayType().equals(String.valueOf(10))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("ucard_pay", 2);
                            LogicWelcomeActivity.this.launchActivityWithExtras(UcardPaymentActivity.class, bundle);
                            Logger.logDebug("--->示例", "....");
                        }
                        else if (isPhoneCardType(PaySession.getInstance().getPayType().split(","))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("phone_card_pay", 3);
                            LogicWelcomeActivity.this.launchActivityWithExtras(PhoneCardPaymentActivity.class, bundle);
                        }
                        else if (isGameCardType(PaySession.getInstance().getPayType().split(","))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("game_card_pay", 4);
                            LogicWelcomeActivity.this.launchActivityWithExtras(GameCardPaymentActivity.class, bundle);
                        }
                        else if (PaySession.getInstance().getPayType().equals(String.valueOf(20))) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("wap_pay", 5);
                            LogicWelcomeActivity.this.launchActivityWithExtras(OnLineBankingPaymentActivity.class, bundle);
                        } else
                            LogicWelcomeActivity.this.launchActivity(ShrotPayMainActivity.class);
                        // The welcome page closes after launching, whichever screen was chosen.
                        closeActivity();
                        break;
                    // 订单查询失败
                    case 4116:
                        notifyPayException();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows a toast, then calls the session callback's onSuccess with a JSON object holding
     * token_id and status -2, and closes the page. A JSONException is only printed, so the
     * callback may get a partly filled object; with no callback set, only the toast and the close
     * happen.
     */
    public void notifyPayException() {
        toaster.showToast(LogicWelcomeActivity.this, "支付出现异常，请稍后再试");
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("token_id", PaySession.getInstance().getToken());
            jsonObj.put("status", -2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (PaySession.getInstance().getCallBack() != null) {
            PaySession.getInstance().getCallBack().onSuccess(jsonObj);
        }
        closeActivity();
    }

    /**
     * This page sends no verify or payment request of its own, so both builders return null.
     */
    @Override
    protected ResponseInfo buildVerifyRequest() {
        return null;
    }

    @Override
    protected ResponseInfo buildPaymentRequest() {
        return null;
    }

    /**
     * Precondition: handler must already hold a MessageHandler, because the background task posts
     * to it. Without a network this shows a toast and closes, and no message is posted.
     */
    protected void loadOrderInfo() {
        NetworkHelper networkHelper = new NetworkHelper(getApplicationContext());
        boolean connected = networkHelper.isNetworkConnected();
        if (!connected) {
            toaster.showToast((Context) LogicWelcomeActivity.this, (CharSequence) "网络未连接，请检查网络设置...");
            closeActivity();
        } else {
            ThreadPoolHelper.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs on a pool thread. Any exception, including one from a null
                        // response, becomes a 4100 message carrying 获取失败, so the handler always
                        // receives an outcome.
                        ResponseInfo responseInfo = apiService.queryOrderInfo();
                        // An error response is posted as 4100, which the handler treats as failure,
                        // and a good one as 4099.
                        if (responseInfo.hasError()) {
                            handler.sendMessage(MessageFactory.obtainPayMessage(4100, responseInfo));
                        } else {
                            handler.sendMessage(MessageFactory
                                    .obtainPayAltMessage(4099, responseInfo));
                        }
                    } catch (Exception e) {
                        handler.sendMessage(MessageFactory.obtainErrorMessage(4100, e,
                                "获取失败"));
                    }
                }
            });
        }
    }

    /**
     * 读取启动参数并存入支付会话
     */
    protected void readIntentExtras() {
        // Nothing is stored unless the extras carry tid, and in that case hidden also keeps its
        // default of false.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("tid"))
            return;

        if (bundle.containsKey("tid")) {
            String tokenId = bundle.getString("tid");
            PaySession.getInstance().setToken(tokenId);
        }

        if (bundle.containsKey("aid")) {
            int aid = bundle.getInt("aid");
            PaySession.getInstance().setAgentId(aid);
        }

        if (bundle.containsKey("bn")) {
            String bn = bundle.getString("bn");
            PaySession.getInstance().setAgentBillId(bn);
        }

        // Each remaining key is optional and overwrites the session value only when present.
        if (bundle.containsKey("url_type")) {
            int urlType = bundle.getInt("url_type");
            PaySession.getInstance().setReplacePayType(urlType);
        }
       
        if (bundle.containsKey("pay_type")) {
            String btype = bundle.getString("pay_type");
            PaySession.getInstance().setPayType(btype);
        }
        // getBoolean yields false when hidden is absent.
        hidden = bundle.getBoolean("hidden");
    }
    
    /**
     * Keeps the entries in 13–15 in their original order, and returns null for an empty string or
     * when none match; "13,41,16" gives {13}. Every entry must be an integer, because parseInt
     * throws NumberFormatException otherwise and nothing here catches it.
     */
    public Integer[] parsePhoneCardTypes(String payType) {
        if (TextUtils.isEmpty(payType)) {
            return null;
        } else {
            String[] string = payType.split(",");
            List<Integer> lis = new ArrayList<Integer>();
            for (int i = 0; i < string.length; i++) {
                if (Integer.parseInt(string[i]) >= 13
                        && Integer.parseInt(string[i]) <= 15) {
                    lis.add(Integer.valueOf(string[i]));
                }
            }
            int size = lis.size();
            return size == 0 ? null : (Integer[]) lis.toArray(new Integer[size]);
        }
    }
    
    /** 筛选出不小于35的支付类型 */
    public Integer[] parseGameCardTypes(String payType) {
        // Only the lower bound of 35 applies, so 35–40 are kept here even though isGameCardType
        // accepts only 41–58; "13,36" gives {36}. Empty input or no match yields null, and a
        // non-integer entry throws.
        if (TextUtils.isEmpty(payType)) {
            return null;
        } else {
            String[] string = payType.split(",");
            List<Integer> lis = new ArrayList<Integer>();
            for (int i = 0; i < string.length; i++) {
                if (Integer.parseInt(string[i]) >= 35) {
                    lis.add(Integer.valueOf(string[i]));
                }
            }
            int size = lis.size();
            return size == 0 ? null : (Integer[]) lis.toArray(new Integer[size]);
        }
    }
    /** 话费支付集合 */
    public static boolean isPhoneCardType(String[] ids) {
        // True only when every entry lies in 13–15: "13,15" passes and "13,41" fails at 41. An
        // empty array skips the loop and gives true. A non-numeric entry, such as the single ""
        // that splitting an empty string yields, makes valueOf throw and gives false.
        try {
            for (int i = 0; i < ids.length; i++) {
                if (Integer.valueOf(ids[i]) >= 13
                        && Integer.valueOf(ids[i]) <= 15) {
                    continue;
                } else
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /** 游戏卡支付集合 */
    public static boolean isGameCardType(String[] ids) {
        // Same all-entries test with the range 41–58, so "41,58" passes while "41,59" or "40"
        // fails; parse errors return false.
        try {
            for (int i = 0; i < ids.length; i++) {
                if (Integer.valueOf(ids[i]) >= 41 && Integer.valueOf(ids[i]) <= 58) {
                    continue;
                } else
                    return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    protected GifView loadingGif;

    protected LinearLayout loadingLayout;

    /**
     * Must be set by a subclass before loadOrderInfo runs; the background task posts to it and the
     * 4099 branch passes it on to queryVerifyResult.
     */
    protected LogicWelcomeActivity.MessageHandler handler;

    /**
     * Local app version, parsed in the 4099 branch and compared against requiredVersion, which is
     * the lowest version the server accepts.
     */
    protected int versionCode;

    protected int requiredVersion;

    /**
     * Set from the hidden launch extra; false when that extra is absent or when the extras lack
     * tid.
     */
    protected boolean hidden;
}
