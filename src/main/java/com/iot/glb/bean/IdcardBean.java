package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IdcardBean implements Parcelable {
    private String id_front;
    private String id_back;

    public String getId_front() {
        return id_front;
    }

    public String getId_back() {
        return id_back;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id_front);
        dest.writeString(this.id_back);
    }

    protected IdcardBean(Parcel in) {
        this.id_front = in.readString();
        this.id_back = in.readString();
    }

    public static final Parcelable.Creator<IdcardBean> CREATOR = new Parcelable.Creator<IdcardBean>() {
        @Override
        public IdcardBean createFromParcel(Parcel source) {
            return new IdcardBean(source);
        }

        @Override
        public IdcardBean[] newArray(int size) {
            return new IdcardBean[size];
        }
    };
}
