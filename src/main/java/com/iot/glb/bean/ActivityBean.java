package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon or red-packet activity offered with a product. key and value go into the apply form.
 */
public class ActivityBean implements Parcelable {
    private String name;
    private String amount;
    private String desc;
    private String prompt;
    private String key;
    private String value;
    private String canmodify;
    private String defaultvalue;
    private boolean checked;

    public ActivityBean() {
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getCanmodify() {
        return canmodify;
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.amount);
        dest.writeString(this.desc);
        dest.writeString(this.prompt);
        dest.writeString(this.key);
        dest.writeString(this.value);
        dest.writeString(this.canmodify);
        dest.writeString(this.defaultvalue);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected ActivityBean(Parcel in) {
        this.name = in.readString();
        this.amount = in.readString();
        this.desc = in.readString();
        this.prompt = in.readString();
        this.key = in.readString();
        this.value = in.readString();
        this.canmodify = in.readString();
        this.defaultvalue = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
