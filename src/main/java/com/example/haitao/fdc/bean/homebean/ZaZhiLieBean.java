/*
 * Holds a response made of code, msg and a list of InfoBean items. Only InfoBean implements
 * Android's Parcelable, so single items can be passed through a Parcel. Writing goes through
 * writeToParcel, which puts the eight text fields in a fixed order. Reading goes through CREATOR,
 * which calls the protected constructor to pull the fields back in that same order. The outer
 * ZaZhiLieBean has no parcel support and only stores its three fields.
 */
package com.example.haitao.fdc.bean.homebean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ZaZhiLieBean {

    private String code;
    private String msg;
    private List<InfoBean> info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean implements Parcelable {

        private String code_id;
        private String goods_id;
        private String code_name;
        private String code_img;
        private String code_status;
        private String code_number_type;
        private String code_price;
        private String code_time;


        /**
         * Reads fields in exactly the order writeToParcel writes them (code_id, code_time,
         * code_name, code_price, goods_id, code_status, code_img, code_number_type), which differs
         * from declaration order. Changing either sequence alone makes each later field receive
         * another field's value. Declaring this constructor also removes the implicit no-argument
         * one.
         */
        protected InfoBean(Parcel in) {
            code_id = in.readString();
            code_time = in.readString();
            code_name = in.readString();
            code_price = in.readString();
            goods_id = in.readString();
            code_status = in.readString();
           code_img = in.readString();
            code_number_type = in.readString();

        }

        /**
         * Android looks up this public static final field by the name CREATOR when rebuilding
         * items, so it must keep that name. Creator is reachable unqualified because InfoBean
         * implements Parcelable.
         */
        public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
            @Override
            public InfoBean createFromParcel(Parcel in) {
                return new InfoBean(in);
            }

            @Override
            public InfoBean[] newArray(int size) {
                // The returned array holds size null slots, not built items.
                return new InfoBean[size];
            }
        };

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getCode_time() {
            return code_time;
        }

        public void setCode_time(String code_time) {
            this.code_time = code_time;
        }

        public String getCode_name() {
            return code_name;
        }

        public void setCode_name(String code_name) {
            this.code_name = code_name;
        }

        public String getCode_price() {
            return code_price;
        }

        public void setCode_price(String code_price) {
            this.code_price = code_price;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCode_status() {
            return code_status;
        }

        public void setCode_status(String code_status) {
            this.code_status = code_status;
        }

        public String getCode_img() {
            return code_img;
        }

        public void setCode_img(String code_img) {
            this.code_img = code_img;
        }

        public String getCode_number_type() {
            return code_number_type;
        }

        public void setCode_number_type(String code_number_type) {
            this.code_number_type = code_number_type;
        }

        @Override
        public int describeContents() {
            // Zero declares that the parcel holds no special contents such as file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // flags is not used. A null field is written as a null string and read back as null by
            // the matching readString.
            dest.writeString(code_id);
            dest.writeString(code_time);
            dest.writeString(code_name);
            dest.writeString(code_price);
            dest.writeString(goods_id);
            dest.writeString(code_status);
            dest.writeString(code_img);
            dest.writeString(code_number_type);

        }
    }
}
