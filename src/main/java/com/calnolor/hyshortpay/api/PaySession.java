/*
 * Holds the state of one payment order in a single process-wide instance: request fields such as
 * token, agent id, bill id and amount, the bank and card lists, the payment result and the
 * caller's callback. getInstance returns the current session and creates an empty one if none
 * exists, while newInstance always replaces it with an empty one; the plugin's start calls
 * newInstance before it launches the payment screens. Code that kept a reference from an earlier
 * getInstance still sees the old object after a replacement, so it should fetch the session again
 * rather than cache it. The setters store their arguments as given, with no checks.
 */
package com.calnolor.hyshortpay.api;

import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.entity.TokenInfo;
import com.calnolor.hyshortpay.listener.HYShortPayCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 保存支付相关的参数
 * 
 */
public class PaySession {

	/**
	 * Returns the current session and creates one only when none exists yet, so it never clears
	 * data already set.
	 */
	public static synchronized PaySession getInstance() {
		if (instance == null) {
			instance = new PaySession();
		}
		return instance;
	}

	/**
	 * 每笔订单从新的会话开始，前一笔的参数、银行卡和结果都不带过来
	 */
	public static synchronized PaySession newInstance() {
		// Unlike getInstance, this discards the old session every time, including its callback and
		// payment result.
		instance = new PaySession();
		return instance;
	}

	/**
	 * 令牌Id
	 */
	private String token;
	/**
	 * 商户Id
	 */
	private int agentId;
	/**
	 * A plain int, so it reads 0 until set, as agentId, bankCode and ucardInputFlag also do.
	 */
	private int replacePayType;

	private String payType;
	/**
	 * 商户订单号
	 */
	private String agentBillId;
	/**
	 * 网银银行编号列表
	 */
	private String onlineBankCodes;
	/**
	 * 快捷支付银行编号列表（正数借记卡，负数信用卡）
	 */
	private String shortPayBankCodes;
	/**
	 * 绑卡需要输入的项目编号列表
	 */
	private String inputFieldCodes;
	/**
	 * 金额（元）
	 */
	private String amount;
	/**
	 * 商品名称
	 */
	private String goodsName;
	/**
	 * 所选卡的绑定授权码或绑定号
	 */
	private String notifyUrl;
	/**
	 * 预授权返回的 hy_auth_uid
	 */
	private String bankCardNo;
	private int bankCode;
	/**
	 * Stored and returned as the same list object, so changes made through the caller's reference
	 * also show in the session.
	 */
	private ArrayList<ShortPayBankInfo> bankInfoList;
	private PaymentReturnInfo paymentReturnInfo;

	/**
	 * 话费卡支付类型（13-15）
	 */
	private Integer[] phoneCardTypes;

	/**
	 * Kept apart from phoneCardTypes; both arrays may be null until set.
	 */
	private Integer[] gameCardTypes;
	private int ucardInputFlag;

	private List<TokenInfo> cardList;

	/**
	 * 回调
	 */
	private HYShortPayCallBack callBack;

	/**
	 * Replaced by newInstance when an order starts.
	 */
	private static PaySession instance;

	public void setCardList(List<TokenInfo> cardList) {
		this.cardList = cardList;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getAgentId() {
		return agentId;
	}

	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}

	public int getReplacePayType() {
		return replacePayType;
	}

	public void setReplacePayType(int replacePayType) {
		this.replacePayType = replacePayType;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getAgentBillId() {
		return agentBillId;
	}

	public void setAgentBillId(String agentBillId) {
		this.agentBillId = agentBillId;
	}

	public String getOnlineBankCodes() {
		return onlineBankCodes;
	}

	public void setOnlineBankCodes(String onlineBankCodes) {
		this.onlineBankCodes = onlineBankCodes;
	}

	public String getShortPayBankCodes() {
		return shortPayBankCodes;
	}

	public void setShortPayBankCodes(String shortPayBankCodes) {
		this.shortPayBankCodes = shortPayBankCodes;
	}

	public Integer[] getPhoneCardTypes() {
		return phoneCardTypes;
	}

	public void setPhoneCardTypes(Integer[] phoneCardTypes) {
		this.phoneCardTypes = phoneCardTypes;
	}

	public Integer[] getGameCardTypes() {
		return gameCardTypes;
	}

	public void setGameCardTypes(Integer[] gameCardTypes) {
		this.gameCardTypes = gameCardTypes;
	}

	public String getInputFieldCodes() {
		return inputFieldCodes;
	}

	public void setInputFieldCodes(String inputFieldCodes) {
		this.inputFieldCodes = inputFieldCodes;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public int getBankCode() {
		return bankCode;
	}

	public void setBankCode(int bankCode) {
		this.bankCode = bankCode;
	}

	public ArrayList<ShortPayBankInfo> getBankInfoList() {
		return bankInfoList;
	}

	public void setBankInfoList(ArrayList<ShortPayBankInfo> bankInfoList) {
		this.bankInfoList = bankInfoList;
	}

	public PaymentReturnInfo getPaymentReturnInfo() {
		return paymentReturnInfo;
	}

	public void setPaymentReturnInfo(PaymentReturnInfo paymentReturnInfo) {
		this.paymentReturnInfo = paymentReturnInfo;
	}

	public int getUcardInputFlag() {
		return ucardInputFlag;
	}

	public void setUcardInputFlag(int ucardInputFlag) {
		this.ucardInputFlag = ucardInputFlag;
	}

	/**
	 * Null until start or another caller sets it, so a reader must check before invoking it.
	 */
	public HYShortPayCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(HYShortPayCallBack callBack) {
		this.callBack = callBack;
	}

}
