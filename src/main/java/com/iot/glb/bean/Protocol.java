package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A contract the user agrees to: its title and page.
 */
public class Protocol implements Parcelable {
    private String text;
    private String url;

    public Protocol() {
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.url);
    }

    protected Protocol(Parcel in) {
        this.text = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Protocol> CREATOR = new Parcelable.Creator<Protocol>() {
        @Override
        public Protocol createFromParcel(Parcel source) {
            return new Protocol(source);
        }

        @Override
        public Protocol[] newArray(int size) {
            return new Protocol[size];
        }
    };
}
