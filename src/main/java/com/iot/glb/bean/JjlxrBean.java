package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An emergency contact and the relation choices offered for it.
 */
public class JjlxrBean implements Parcelable {
    private String name;
    private String mobile;
    private String relation;
    private List<Option> relationoption;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public List<Option> getRelationoption() {
        return relationoption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeString(this.relation);
        dest.writeTypedList(this.relationoption);
    }

    protected JjlxrBean(Parcel in) {
        this.name = in.readString();
        this.mobile = in.readString();
        this.relation = in.readString();
        this.relationoption = in.createTypedArrayList(Option.CREATOR);
    }

    public static final Parcelable.Creator<JjlxrBean> CREATOR = new Parcelable.Creator<JjlxrBean>() {
        @Override
        public JjlxrBean createFromParcel(Parcel source) {
            return new JjlxrBean(source);
        }

        @Override
        public JjlxrBean[] newArray(int size) {
            return new JjlxrBean[size];
        }
    };
}
