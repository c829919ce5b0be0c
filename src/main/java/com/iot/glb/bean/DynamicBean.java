package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One field of a form the server describes: its type ("input", "select" or "date"), key, checks and options.
 */
public class DynamicBean implements Parcelable {
    private String name;
    private String key;
    private String type;
    private String inputtype;
    private String defaultvalue;
    private String remark;
    private String canmodify;
    private String isnull;
    private String regular;
    private int minlength;
    private String section;
    private List<Option> option;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getInputtype() {
        return inputtype;
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public String getRemark() {
        return remark;
    }

    public String getCanmodify() {
        return canmodify;
    }

    public String getIsnull() {
        return isnull;
    }

    public String getRegular() {
        return regular;
    }

    public int getMinlength() {
        return minlength;
    }

    public String getSection() {
        return section;
    }

    public List<Option> getOption() {
        return option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.key);
        dest.writeString(this.type);
        dest.writeString(this.inputtype);
        dest.writeString(this.defaultvalue);
        dest.writeString(this.remark);
        dest.writeString(this.canmodify);
        dest.writeString(this.isnull);
        dest.writeString(this.regular);
        dest.writeInt(this.minlength);
        dest.writeString(this.section);
        dest.writeTypedList(this.option);
    }

    protected DynamicBean(Parcel in) {
        this.name = in.readString();
        this.key = in.readString();
        this.type = in.readString();
        this.inputtype = in.readString();
        this.defaultvalue = in.readString();
        this.remark = in.readString();
        this.canmodify = in.readString();
        this.isnull = in.readString();
        this.regular = in.readString();
        this.minlength = in.readInt();
        this.section = in.readString();
        this.option = in.createTypedArrayList(Option.CREATOR);
    }

    public static final Parcelable.Creator<DynamicBean> CREATOR = new Parcelable.Creator<DynamicBean>() {
        @Override
        public DynamicBean createFromParcel(Parcel source) {
            return new DynamicBean(source);
        }

        @Override
        public DynamicBean[] newArray(int size) {
            return new DynamicBean[size];
        }
    };
}
