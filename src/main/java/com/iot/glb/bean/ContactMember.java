package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactMember implements Parcelable {
    private String customername;
    private String mobile;
    private String pinyin;

    public ContactMember() {
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customername);
        dest.writeString(this.mobile);
        dest.writeString(this.pinyin);
    }

    protected ContactMember(Parcel in) {
        this.customername = in.readString();
        this.mobile = in.readString();
        this.pinyin = in.readString();
    }

    public static final Parcelable.Creator<ContactMember> CREATOR = new Parcelable.Creator<ContactMember>() {
        @Override
        public ContactMember createFromParcel(Parcel source) {
            return new ContactMember(source);
        }

        @Override
        public ContactMember[] newArray(int size) {
            return new ContactMember[size];
        }
    };
}
