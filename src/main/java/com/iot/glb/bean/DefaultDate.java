package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultDate implements Parcelable {
    private String creditdate;

    public DefaultDate() {
    }

    public String getCreditdate() {
        return creditdate;
    }

    public void setCreditdate(String creditdate) {
        this.creditdate = creditdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.creditdate);
    }

    protected DefaultDate(Parcel in) {
        this.creditdate = in.readString();
    }

    public static final Parcelable.Creator<DefaultDate> CREATOR = new Parcelable.Creator<DefaultDate>() {
        @Override
        public DefaultDate createFromParcel(Parcel source) {
            return new DefaultDate(source);
        }

        @Override
        public DefaultDate[] newArray(int size) {
            return new DefaultDate[size];
        }
    };
}
