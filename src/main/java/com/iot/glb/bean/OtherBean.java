/*
 * Carries four lists (JjlxrBean, SkykBean and two DynamicBean lists) and moves them across Android
 * Parcels. writeToParcel and the Parcel constructor must handle the lists in the same order,
 * because a Parcel stores values by position and keeps no field names.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OtherBean implements Parcelable {
    public OtherBean() {
    }

    /**
     * Reads the lists back in exactly the order writeToParcel wrote them. jbxx and jbxx_new share
     * the DynamicBean type, so swapping them would raise no error but would exchange their
     * contents.
     */
    protected OtherBean(Parcel in) {
        jjlxr = in.createTypedArrayList(JjlxrBean.CREATOR);
        jbxx = in.createTypedArrayList(DynamicBean.CREATOR);
        skyk = in.createTypedArrayList(SkykBean.CREATOR);
        jbxx_new = in.createTypedArrayList(DynamicBean.CREATOR);
    }

    public static final Creator<OtherBean> CREATOR = new Creator<OtherBean>() {
        @Override
        public OtherBean createFromParcel(Parcel in) {
            return new OtherBean(in);
        }

        @Override
        public OtherBean[] newArray(int size) {
            return new OtherBean[size];
        }
    };

    public List<JjlxrBean> getJjlxr() {
        return jjlxr;
    }

    public void setJjlxr(List<JjlxrBean> jjlxr) {
        this.jjlxr = jjlxr;
    }

    public List<DynamicBean> getJbxx() {
        return jbxx;
    }

    public void setJbxx(List<DynamicBean> jbxx) {
        this.jbxx = jbxx;
    }

    public List<SkykBean> getSkyk() {
        return skyk;
    }

    public void setSkyk(List<SkykBean> skyk) {
        this.skyk = skyk;
    }

    public List<DynamicBean> getJbxx_new() {
        return jbxx_new;
    }

    public void setJbxx_new(List<DynamicBean> jbxx_new) {
        this.jbxx_new = jbxx_new;
    }

    private List<JjlxrBean> jjlxr;
    private List<DynamicBean> jbxx;
    private List<SkykBean> skyk;
    private List<DynamicBean> jbxx_new;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null list is written as a length of -1 and comes back as null, not as an empty list.
        parcel.writeTypedList(jjlxr);
        parcel.writeTypedList(jbxx);
        parcel.writeTypedList(skyk);
        parcel.writeTypedList(jbxx_new);
    }
}
