/*
 * Stand-in for the hyshortpay payment gateway, the billing service the SDK com.calnolor.hyshortpay
 * talks to. The gateway is not rebuilt: this plain stand-in answers each call the SDK makes from its
 * inputs and from the data file stubs/hyshortpay-gateway.properties (merchants and their pay types,
 * the order's goods and amount, bank lists, bound cards, card rules). It issues and checks SMS codes
 * and binds and unbinds cards in memory. It never takes money: every payment is answered unpaid
 * (status -1) unless a test calls answerPaidForTest(true).
 */
package com.calnolor.hyshortpay.net.service;

import android.content.Context;

import com.calnolor.hyshortpay.entity.AccountInfo;
import com.calnolor.hyshortpay.entity.BankListInfo;
import com.calnolor.hyshortpay.entity.CardInfo;
import com.calnolor.hyshortpay.entity.OrderDetail;
import com.calnolor.hyshortpay.entity.OrderInfo;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ProductInfo;
import com.calnolor.hyshortpay.entity.ResponseInfo;
import com.calnolor.hyshortpay.entity.ResultInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class PayService {

    private static final String DATA_FILE = "stubs/hyshortpay-gateway.properties";

    private static PayService instance;
    private static boolean paidForTest;
    private static String lastSmsCode;

    private static class Card {
        String bindId, bindAuthCode, number, bankName;
        int bankCode;
    }

    private static class Order {
        String token, bn;
        int aid, status;
        long id;
    }

    private final Properties data = new Properties();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final Map<Integer, List<Card>> boundCards = new HashMap<Integer, List<Card>>();
    private final Map<String, Card> preAuthorized = new HashMap<String, Card>();
    private final Map<Integer, String[]> holders = new HashMap<Integer, String[]>();
    private final Set<String> authUids = new HashSet<String>();
    private final Map<String, String> smsCodes = new HashMap<String, String>();
    private final Random random = new Random();
    private long nextId = 1000;

    public static synchronized PayService getInstance() {
        if (instance == null) {
            instance = new PayService();
        }
        return instance;
    }

    /** A test's own call: later payments are answered paid (true) or unpaid (false). */
    public static synchronized void answerPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /** The last SMS code sent, as the card holder's phone would show it. */
    public static synchronized String lastSmsCode() {
        return lastSmsCode;
    }

    private PayService() {
        try (Reader in = new InputStreamReader(new FileInputStream(new File(System.getProperty("user.dir"), DATA_FILE)), "UTF-8")) {
            data.load(in);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA_FILE, e);
        }
        // bound.<aid>.<bindId>=bindAuthCode;bankCode;cardNumber;bankName
        for (String key : new TreeSet<String>(data.stringPropertyNames())) {
            if (key.startsWith("bound.")) {
                String[] k = key.split("\\."), v = data.getProperty(key).split(";");
                cardsOf(Integer.parseInt(k[1])).add(card(k[2], v[0], Integer.parseInt(v[1]), v[2], v[3]));
            }
        }
    }

    /** Nothing to set up: the data file is read once. */
    public void init(Context context) {
    }

    public synchronized ResponseInfo queryOrderInfo() {
        return ok(new BankListInfo(new ArrayList<ShortPayBankInfo>(), Integer.parseInt(data.getProperty("lowest_ver"))));
    }

    public synchronized ResponseInfo verify(String token, int aid, String bn, String payType) {
        String payTypes = data.getProperty("agent." + aid);
        if (payTypes == null) {
            return fail("商户不存在");
        }
        Order order = orders.get(token);
        if (order == null) {
            order = new Order();
            order.token = token;
            order.aid = aid;
            order.bn = bn;
            order.id = nextId++;
            orders.put(token, order);
        } else if (order.aid != aid || !order.bn.equals(bn)) {
            return fail("订单信息不符");
        }
        ArrayList<ShortPayBankInfo> cards = new ArrayList<ShortPayBankInfo>();
        for (Card c : cardsOf(aid)) {
            cards.add(new ShortPayBankInfo(c.bankCode, c.bankCode < 0 ? 1 : 0, mask(c.number),
                    c.number.substring(c.number.length() - 4), c.bindId, c.bindAuthCode, bn, c.bankName, token));
        }
        return ok(new OrderDetail(payTypes, data.getProperty("wap_banks"), Integer.parseInt(data.getProperty("ucard_input_flag")),
                data.getProperty("short_banks"), cards, data.getProperty("goods_name"), data.getProperty("amount")));
    }

    public synchronized ResponseInfo initShortPay(String token, int aid, String bn, String bindKey, int cardType) {
        if (order(token, aid, bn) == null || findCard(aid, bindKey) == null) {
            return fail(order(token, aid, bn) == null ? "订单不存在" : "银行卡未绑定");
        }
        PaymentReturnInfo info = returnInfo(token);
        info.setShortPayToken("SP" + nextId++);
        return ok(info);
    }

    public synchronized ResponseInfo sendAuthCode(String token, int aid, String bn, String authKey) {
        return sendAuthCodeWithParams(token, aid, bn, authKey, null, null);
    }

    /** cvv2 and expiry are null for a debit card. */
    public synchronized ResponseInfo sendAuthCodeWithParams(String token, int aid, String bn, String authKey,
                                                           String cvv2, String expiry) {
        String error = order(token, aid, bn) == null ? "订单不存在" : findCard(aid, authKey) == null ? "银行卡未绑定"
                : cvv2 == null && expiry == null ? null : creditError(cvv2, expiry);
        if (error != null) {
            return fail(error);
        }
        sendSms(authKey);
        return ok(null);
    }

    public synchronized ResponseInfo preAuthorize(String token, int aid, String bn, String authUid, int bankCode,
                                                  String cardNo, String pwd, String expiry, String cvv2, String phone,
                                                  String name, int certType, String idNo) {
        String error = order(token, aid, bn) == null ? "订单不存在" : !authUids.contains(authUid) ? "授权已失效"
                : !matches("\\d{16,19}", cardNo) ? "银行卡号有误" : !matches("1\\d{10}", phone) ? "手机号码有误"
                : !matches("\\S+", name) ? "姓名不能为空" : !matches("\\d{17}[\\dX]", idNo) ? "证件号码有误"
                : bankCode < 0 ? creditError(cvv2, expiry) : null;
        if (error != null) {
            return fail(error);
        }
        String hyAuthUid = "HY" + nextId++;
        preAuthorized.put(hyAuthUid, card("B" + nextId, "AC" + nextId++, bankCode, cardNo, null));
        holders.put(aid, new String[]{name, phone, idNo});
        sendSms(hyAuthUid);
        // 0: the SMS code has been sent already
        return ok(new ResultInfo(hyAuthUid, 0));
    }

    /** Pays with the card pre-authorised under hyAuthUid and binds it to the merchant. */
    public synchronized ResponseInfo submitCardPayment(String token, int aid, String bn, String authUid, String hyAuthUid,
                                                       String smsCode, int bankCode, String cvv2, String expiry, boolean isCredit) {
        Order order = order(token, aid, bn);
        String error = order == null ? "订单不存在" : !preAuthorized.containsKey(hyAuthUid) ? "请先获取验证码"
                : !checkSms(hyAuthUid, smsCode) ? "短信验证码错误" : isCredit ? creditError(cvv2, expiry) : null;
        if (error != null) {
            return fail(error);
        }
        cardsOf(aid).add(preAuthorized.remove(hyAuthUid));
        return pay(order, 18);
    }

    /** Pays with the card under authKey (a bound card, or one pre-authorised). */
    public synchronized ResponseInfo submitVerifyCode(String token, int aid, String bn, String authKey, String smsCode,
                                                      String cvv2, String expiry, boolean isCredit) {
        Order order = order(token, aid, bn);
        String error = order == null ? "订单不存在" : findCard(aid, authKey) == null ? "银行卡未绑定"
                : !checkSms(authKey, smsCode) ? "短信验证码错误" : isCredit ? creditError(cvv2, expiry) : null;
        return error != null ? fail(error) : pay(order, 18);
    }

    public synchronized ResponseInfo queryPaymentResult(String token, long orderId) {
        Order order = orders.get(token);
        if (order == null || order.id != orderId) {
            return fail("订单不存在", new CardInfo(-1, "订单不存在", null));
        }
        return ok(new CardInfo(0, null, null));
    }

    public synchronized ResponseInfo unbindBankCard(String bindId, int aid) {
        for (Card c : cardsOf(aid)) {
            if (c.bindId.equals(bindId)) {
                cardsOf(aid).remove(c);
                return ok(null);
            }
        }
        return fail("银行卡不存在");
    }

    /** The fields to fill in when binding a card of this bank: debit for codes above 0, else credit. */
    public synchronized ResponseInfo queryBankList(String token, int payType, int bankCode) {
        if (!orders.containsKey(token)) {
            return fail("订单不存在");
        }
        return ok(new AccountInfo(data.getProperty(bankCode > 0 ? "inputs.debit" : "inputs.credit")));
    }

    public synchronized ResponseInfo requestAuth(String token, int aid, String bn, String authUid, int cardKind) {
        if (order(token, aid, bn) == null) {
            return fail("订单不存在");
        }
        String uid = authUids.contains(authUid) ? authUid : "AU" + nextId++;
        authUids.add(uid);
        PaymentReturnInfo info = returnInfo(token);
        info.setInitToken("IT" + nextId++);
        info.setAuthUid(uid);
        String[] holder = holders.get(aid);
        if (holder != null) {
            info.setHolderName(holder[0]);
            info.setPhoneNumber(holder[1]);
            info.setIdNumber(holder[2]);
        }
        return ok(info);
    }

    public synchronized ResponseInfo queryCardInfo(String token, int payType) {
        return cardRules(token, payType);
    }

    public synchronized ResponseInfo queryFaceValues(String token, int payType) {
        return cardRules(token, payType);
    }

    public synchronized ResponseInfo getCardInfo(String token, int payType) {
        return cardRules(token, payType);
    }

    /** Phone card: "number,password,face value". */
    public synchronized ResponseInfo requestPayment(String token, int aid, String bn, int payType, String cards) {
        return payByCards(token, aid, bn, payType, cards);
    }

    public synchronized ResponseInfo payByGameCard(String token, int aid, String bn, Integer payType, String cards) {
        return payByCards(token, aid, bn, payType, cards);
    }

    /** U-card: "number,password,0" for each card, joined by "|". */
    public synchronized ResponseInfo submitCardPay(String token, int aid, String bn, int payType, String cards) {
        return payByCards(token, aid, bn, payType, cards);
    }

    /** bankCode is the three-digit online-bank code; the answer carries the bank's payment page. */
    public synchronized ResponseInfo payByOnlineBank(String token, int aid, String bn, String bankCode) {
        if (order(token, aid, bn) == null) {
            return fail("订单不存在");
        }
        if (!Arrays.asList(data.getProperty("wap_banks").split(",")).contains(String.valueOf(Integer.parseInt(bankCode)))) {
            return fail("暂不支持该银行");
        }
        PaymentReturnInfo info = returnInfo(token);
        info.setUrl(String.format(data.getProperty("wap_url"), bankCode, token));
        return ok(info);
    }

    /** Amount in fen when paid, -1 when not. */
    public synchronized ResponseInfo queryOrderStatus(String token, int aid, String bn, boolean query) {
        Order order = order(token, aid, bn);
        if (order == null) {
            return fail("订单不存在");
        }
        return ok(new OrderInfo(order.status == 1 ? (int) Math.round(Double.parseDouble(data.getProperty("amount")) * 100) : -1));
    }

    private ResponseInfo payByCards(String token, int aid, String bn, int payType, String cards) {
        Order order = order(token, aid, bn);
        String rule = data.getProperty("card." + payType);
        if (order == null || rule == null) {
            return fail(order == null ? "订单不存在" : "暂不支持该支付方式");
        }
        // NoHas;NoMinLen;NoMaxLen;NoCharacterSet;NoValidRegex;PwdHas;PwdMinLen;PwdMaxLen;PwdCharacterSet;PwdValidRegex;face values
        String[] r = rule.split(";", -1);
        for (String card : cards.split("\\|")) {
            String[] c = card.split(",", -1);
            if (c.length != 3 || !fits(c[0], r[1], r[2], r[4]) || !fits(c[1], r[6], r[7], r[9])) {
                return fail("卡号或卡密有误");
            }
            if (!r[10].isEmpty() && !Arrays.asList(r[10].split(",")).contains(c[2])) {
                return fail("面值有误");
            }
        }
        return pay(order, payType);
    }

    private ResponseInfo cardRules(String token, int payType) {
        String rule = data.getProperty("card." + payType);
        if (!orders.containsKey(token) || rule == null) {
            return fail(rule == null ? "暂不支持该支付方式" : "订单不存在");
        }
        String[] r = rule.split(";", -1);
        return ok(new ProductInfo("1".equals(r[0]), Integer.parseInt(r[1]), Integer.parseInt(r[2]), Integer.parseInt(r[3]), r[4],
                "1".equals(r[5]), Integer.parseInt(r[6]), Integer.parseInt(r[7]), Integer.parseInt(r[8]), r[9], r[10]));
    }

    /** The gateway's answer to a payment: unpaid, unless a test asked for paid. */
    private ResponseInfo pay(Order order, int payType) {
        order.status = paidForTest ? 1 : -1;
        PaymentReturnInfo info = returnInfo(order.token);
        info.setStatus(order.status);
        info.setOrderId(order.id);
        info.setPayType(payType);
        info.setTotalAmt(data.getProperty("amount"));
        info.setPayAmt(paidForTest ? data.getProperty("amount") : "0.00");
        return ok(info);
    }

    private Order order(String token, int aid, String bn) {
        Order order = orders.get(token);
        return order != null && order.aid == aid && order.bn.equals(bn) ? order : null;
    }

    private Card findCard(int aid, String key) {
        for (Card c : cardsOf(aid)) {
            if (c.bindId.equals(key) || c.bindAuthCode.equals(key)) {
                return c;
            }
        }
        return preAuthorized.get(key);
    }

    private List<Card> cardsOf(int aid) {
        if (!boundCards.containsKey(aid)) {
            boundCards.put(aid, new ArrayList<Card>());
        }
        return boundCards.get(aid);
    }

    private void sendSms(String key) {
        // The code is only kept here and read back through lastSmsCode(); no message goes to any
        // phone.
        lastSmsCode = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(key, lastSmsCode);
    }

    private boolean checkSms(String key, String code) {
        return code != null && code.equals(smsCodes.get(key)) && smsCodes.remove(key) != null;
    }

    private static String creditError(String cvv2, String expiry) {
        return !matches("\\d{3}", cvv2) ? "CVV2码有误" : !matches("(0[1-9]|1[0-2])\\d{2}", expiry) ? "有效期有误" : null;
    }

    private static boolean fits(String value, String min, String max, String regex) {
        return value.length() >= Integer.parseInt(min) && value.length() <= Integer.parseInt(max)
                && (regex.isEmpty() || value.matches(regex));
    }

    private static boolean matches(String regex, String value) {
        return value != null && value.matches(regex);
    }

    private static Card card(String bindId, String bindAuthCode, int bankCode, String number, String bankName) {
        Card c = new Card();
        c.bindId = bindId;
        c.bindAuthCode = bindAuthCode;
        c.bankCode = bankCode;
        c.number = number;
        c.bankName = bankName;
        return c;
    }

    private static String mask(String number) {
        return number.substring(0, 4) + "****" + number.substring(number.length() - 4);
    }

    private static PaymentReturnInfo returnInfo(String token) {
        PaymentReturnInfo info = new PaymentReturnInfo();
        info.setTokenId(token);
        return info;
    }

    private static ResponseInfo ok(Object data) {
        return new ResponseInfo(false, 0, null, data);
    }

    private static ResponseInfo fail(String message) {
        return fail(message, null);
    }

    private static ResponseInfo fail(String message, Object data) {
        return new ResponseInfo(true, 1, message, data);
    }
}
