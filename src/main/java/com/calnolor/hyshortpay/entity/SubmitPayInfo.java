/*
 * Carries the card-binding input from one screen to the next as a Parcelable, so it can travel
 * inside an Intent or Bundle. writeToParcel writes the eight strings and then the int in a fixed
 * order. CREATOR reads them back in exactly that order into the full constructor. The no-argument
 * constructor plus the setters let a caller fill expiry date, CVV2 and result code step by step.
 */
package com.calnolor.hyshortpay.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 绑卡页交给短信验证页的输入：卡号、密码、有效期、CVV2、
 * 手机号、姓名、证件号、授权号和 isdirect_pay_page
 */
public class SubmitPayInfo implements Parcelable {

    private String bankCardNum;
    private String cardPassword;
    private String expiryDate;
    private String cvv2;
    private String phoneNumber;
    private String holderName;
    private String idNumber;
    private String authUid;
    private int resultCode;

    public SubmitPayInfo() {
    }

    public SubmitPayInfo(String bankCardNum, String cardPassword, String expiryDate, String cvv2,
                         String phoneNumber, String holderName, String idNumber, String authUid, int resultCode) {
        this.bankCardNum = bankCardNum;
        this.cardPassword = cardPassword;
        this.expiryDate = expiryDate;
        this.cvv2 = cvv2;
        this.phoneNumber = phoneNumber;
        this.holderName = holderName;
        this.idNumber = idNumber;
        this.authUid = authUid;
        this.resultCode = resultCode;
    }

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getBankCardNum() { return bankCardNum; }
    public String getExpiryDate() { return expiryDate; }
    public void setExpiryDate(String expiryDate) { this.expiryDate = expiryDate; }
    public String getCvv2() { return cvv2; }
    public void setCvv2(String cvv2) { this.cvv2 = cvv2; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getHolderName() { return holderName; }
    public String getIdNumber() { return idNumber; }
    public String getAuthUid() { return authUid; }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the constructor argument order used in createFromParcel.
        // Adding or moving a field means changing both, or values land in the wrong fields.
        dest.writeString(bankCardNum);
        dest.writeString(cardPassword);
        dest.writeString(expiryDate);
        dest.writeString(cvv2);
        dest.writeString(phoneNumber);
        dest.writeString(holderName);
        dest.writeString(idNumber);
        dest.writeString(authUid);
        dest.writeInt(resultCode);
    }

    public static final Creator<SubmitPayInfo> CREATOR = new Creator<SubmitPayInfo>() {
        @Override
        public SubmitPayInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads consume the parcel in the
            // same order writeToParcel wrote it.
            return new SubmitPayInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public SubmitPayInfo[] newArray(int size) {
            // Required by Parcelable.Creator for typed arrays; the elements start as null.
            return new SubmitPayInfo[size];
        }
    };

    @Override
    public String toString() {
        // 只写出不敏感的项
        return "SubmitPayInfo{authUid=" + authUid + ", resultCode=" + resultCode + "}";
    }
}
