package com.calnolor.hyshortpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑卡页交给短信验证页的输入：卡号、密码、有效期(cardHolderName)、CVV2(cardNumber)、
 * 手机号(realName)、姓名(idCardNum)、证件号(phoneNum)、授权号和 isdirect_pay_page
 */
public class SubmitPayInfo implements Parcelable {

    private String bankCardNum;
    private String cardPassword;
    private String cardHolderName;
    private String cardNumber;
    private String realName;
    private String idCardNum;
    private String phoneNum;
    private String authUid;
    private int resultCode;

    public SubmitPayInfo() {
    }

    public SubmitPayInfo(String bankCardNum, String cardPassword, String cardHolderName, String cardNumber,
                         String realName, String idCardNum, String phoneNum, String authUid, int resultCode) {
        this.bankCardNum = bankCardNum;
        this.cardPassword = cardPassword;
        this.cardHolderName = cardHolderName;
        this.cardNumber = cardNumber;
        this.realName = realName;
        this.idCardNum = idCardNum;
        this.phoneNum = phoneNum;
        this.authUid = authUid;
        this.resultCode = resultCode;
    }

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getBankCardNum() { return bankCardNum; }
    public String getCardHolderName() { return cardHolderName; }
    public void setCardHolderName(String cardHolderName) { this.cardHolderName = cardHolderName; }
    public String getCardNumber() { return cardNumber; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public String getRealName() { return realName; }
    public String getIdCardNum() { return idCardNum; }
    public String getPhoneNum() { return phoneNum; }
    public String getAuthUid() { return authUid; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCardNum);
        dest.writeString(cardPassword);
        dest.writeString(cardHolderName);
        dest.writeString(cardNumber);
        dest.writeString(realName);
        dest.writeString(idCardNum);
        dest.writeString(phoneNum);
        dest.writeString(authUid);
        dest.writeInt(resultCode);
    }

    public static final Creator<SubmitPayInfo> CREATOR = new Creator<SubmitPayInfo>() {
        @Override
        public SubmitPayInfo createFromParcel(Parcel in) {
            return new SubmitPayInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public SubmitPayInfo[] newArray(int size) {
            return new SubmitPayInfo[size];
        }
    };

    @Override
    public String toString() {
        // 只写出不敏感的项
        return "SubmitPayInfo{authUid=" + authUid + ", resultCode=" + resultCode + "}";
    }
}
