/*
 * Collects the string keys used to name request and response fields, grouped into upgrade, order
 * and account keys. Each constant is a public static String holding a snake_case name, except the
 * rule keys at the end of OrderKeys, which use capitalized names. The fields are not final, so
 * assigning one changes the key seen by every later reader in the process. The same text can
 * appear in two groups, as "cert_no" does in OrderKeys and AccountKeys, so the group a key sits in
 * does not make its text unique.
 */
package com.calnolor.hyshortpay.constant;

/**
 * 
 * 参数设置
 * 
 */
public class PayParamKeys {
	
	/**
	 * Keys for app version, download, pay-type dictionary and root URL fields.
	 */
	public static class UpgradeKeys {
		public static String appVer = "app_ver";
		public static String verName = "ver_name";
		public static String downloadUrl = "download_url";
		public static String apk = "apk";
		public static String payTypeDic = "pay_type_dic";
		public static String wxpay = "wxpay";
		public static String psRootUrl = "ps_rooturl";
		public static String lowestVer = "lowest_ver";
	}

	/**
	 * 
	 * 基本参数
	 * 
	 */
	public static class OrderKeys {
		/**
		 * 令牌Id
		 */
		public static String tokenId = "token_id";
		/**
		 * 商户id
		 */
		public static String agentId = "agent_id";
		public static String agentName = "agent_name";
		/**
		 * 商户订单号
		 */
		public static String agentBillId = "agent_bill_id";
		/**
		 * 原支付方式
		 */
		public static String replacePayType = "replace_pay_type";
		/**
		 * 支付方式
		 */
		public static String payType = "pay_type";
		/**
		 * wap获取流水的快捷银行
		 */
		public static String wapBkCode = "wap_bk_code";
		/**
		 * 订单总金额 原始总金额
		 */
		public static String totalAmt = "total_amt";
		/**
		 * 实际金额
		 */
		public static String realAmt = "real_amt";
		/**
		 * 商品名称
		 */
		public static String goodsName = "goods_name";
		/**
		 * 商品描述
		 */
		public static String goodsNote = "goods_note";
		/**
		 * 商品数量
		 */
		public static String goodsNum = "goods_num";
		/**
		 * 快捷授权数组
		 */
		public static String bkAuthList = "bk_auth_list";
		/**
		 * 卡授权id
		 */
		public static String bkAuthId = "bk_auth_id";
		/**
		 * 快捷银行编码
		 */
		public static String bkShortCode = "bk_short_code";
		/**
		 * 快捷支付授权接口银行列表
		 */
		public static String bkShortInfo = "bk_short_info";
		/**
		 * 授权确认接口字段名 快捷授权code 如果是信用卡。则是ShortBankCode，借记卡是AuthShortBankCode
		 */
		public static String authShortBkCode = "auth_short_bk_code";
		/**
		 * Kept separate from authShortBkCode; the comment above says the field name differs by
		 * card type, so the two must not be merged.
		 */
		public static String cardShortBkCode = "card_short_bk_code";
		/**
		 * 信用卡
		 **/
		public static String bkInputs = "bk_inputs";
		public static String bankUser = "bank_user";

		/**
		 * bkCardNo ("bk_card_no") and bankCardNo ("bank_card_no") are different keys for a card
		 * number; use the one the receiving side expects.
		 */
		public static String bkCardNo = "bk_card_no";
		/**
		 * Same text as AccountKeys.certNo, so both constants name one field.
		 */
		public static String certNo = "cert_no";
		public static String mobile = "mobile";
		/**
		 * 银行卡号
		 */
		public static String bankCardNo = "bank_card_no";
		/**
		 * 银行卡密码
		 */
		public static String bkCardPwd = "bk_card_pwd";
		/**
		 * 银行类型
		 */
		public static String bkCardType = "bk_card_type";

		/**
		 * 返回给商户的银行编码
		 */
		public static String bkCode = "bk_code";
		public static String notifyAgentRet = "notify_agent_ret";
		public static String autoNotify = "auto_notify";

		public static String payExtFlag = "pay_ext_flag";

		public static String ucardInputFlag = "ucard_input_flag";

		public static String param = "param";

		public static String payExtCode = "pay_ext_code";

		public static String isAfresh = "is_afresh";

		public static String cardInfo = "card_info";

		public static String cardParList = "card_par_list";

		/**
		 * The five No* keys and the five Pwd* keys below form matching sets: has, minimum length,
		 * maximum length, character set and valid regex. Their capitalization differs from the
		 * snake_case keys and must be kept exactly, since key matching is case-sensitive.
		 */
		public static String noHas = "NoHas";

		public static String noMinLen = "NoMinLen";

		public static String noMaxLen = "NoMaxLen";

		public static String noCharacterSet = "NoCharacterSet";

		public static String noValidRegex = "NoValidRegex";

		/**
		 * Mirrors noHas through noValidRegex one for one; adding a rule to one set without the
		 * other leaves the sets uneven.
		 */
		public static String pwdHas = "PwdHas";

		public static String pwdMinLen = "PwdMinLen";

		public static String pwdMaxLen = "PwdMaxLen";

		public static String pwdCharacterSet = "PwdCharacterSet";

		public static String pwdValidRegex = "PwdValidRegex";
	}

	/**
	 * Keys for account, login, card-entry, device and result fields.
	 */
	public static class AccountKeys {
		/**
		 * 票
		 */
		public static String payTicket = "pay_ticket";
		/**
		 * 用户标识
		 */
		public static String accId = "acc_id";
		/**
		 * 用户名称
		 */
		public static String accName = "acc_name";
		/**
		 * 登录密码
		 */
		public static String loginPwd = "login_pwd";
		/**
		 * 支付密码
		 */
		public static String payPwd = "pay_pwd";
		/**
		 * 用户账户余额
		 */
		public static String accountAmt = "account_amt";
		/**
		 * 当前可用金额 可用余额
		 */
		public static String canUsedAmt = "can_used_amt";
		/**
		 * 用户账户积分
		 */
		public static String accountJpoint = "account_jpoint";
		/**
		 * 用户可用积分
		 */
		public static String canUsedJpoint = "can_used_jpoint";
		/**
		 * 用户账户理财金额
		 */
		public static String accountWealth = "account_wealth";
		/**
		 * 真实名称
		 */
		public static String realName = "real_name";
		/**
		 * 身份证
		 */
		public static String idCardNo = "id_card_no";
		/**
		 * 手机号
		 */
		public static String mobileNo = "mobile_no";
		/**
		 * 联系电话
		 */
		public static String phoneNo = "phone_no";
		/**
		 * 年
		 */
		public static String year = "year";
		/**
		 * 月
		 */
		public static String month = "month";
		/**
		 * 日
		 */
		public static String day = "day";
		/**
		 * 信用卡验证码
		 */
		public static String cvv2 = "cvv2";
		/**
		 * 证件类型
		 */
		public static String certType = "cert_type";
		/**
		 * 证件号码
		 */
		public static String certNo = "cert_no";
		/**
		 * 信用卡有效期
		 */
		public static String validDate = "valid_date";
		/**
		 * 卡list
		 */
		public static String cardsData = "cards_data";

		/**
		 * Generic key names with no group prefix.
		 */
		public static String url = "url";

		public static String md5 = "md5";

		public static String extCodeImg = "ext_code_img";

		/**
		 * login_ext_code, login_ext_code_flag and login_ext_flag are three near-identical keys, so
		 * pick one by its exact text.
		 */
		public static String loginExtCode = "login_ext_code";

		public static String loginExtCodeFlag = "login_ext_code_flag";

		public static String billStatus = "bill_status";

		public static String cardRecordId = "card_record_id";

		public static String returnMsg = "return_msg";

		public static String loginExtFlag = "login_ext_flag";

		public static String redirectUrl = "redirect_url";

		public static String hyAuthUid = "hy_auth_uid";

		public static String preAuthUid = "pre_auth_uid";// 备用认证

		public static String deviceId = "device_id";// 设备ID

		public static String authCardType = "auth_card_type";// 授权卡使用的Type

		/**
		 * The key text is "isdirect_pay_page", with no underscore after "is", so it does not
		 * follow the word split of the field name.
		 */
		public static String isDirectPayPage = "isdirect_pay_page";// 是否终态页支付

		public static String verifyCode = "verify_code";

	}
}
