/*
 * Parcelable holder for one product screen. It groups the product, its apply entries, the loan
 * status, other data, two lists of dynamic fields, an ID-card record and three strings.
 * writeToParcel and the Parcel constructor handle the same ten fields in the same order. CREATOR
 * is how the framework rebuilds an instance from a Parcel. Any field added here must be written,
 * read and printed in all three places.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApiProduct implements Parcelable {
    /**
     * Its elements must be Parcelable, because the list is written with writeTypedList.
     */
    private List<IdentifyHome> applyInfo;
    private ApplyLoanStatus applyLoanStatus;
      private OtherBean otherinfo;
    /**
     * This field and jbxx are separate lists of the same element type, and both are parcelled.
     */
    private List<DynamicBean> jbxxnew;

    public List<DynamicBean> getJbxxnew() {
        return jbxxnew;
    }

    public void setJbxxnew(List<DynamicBean> jbxxnew) {
        this.jbxxnew = jbxxnew;
    }

    /**
     * This field is declared after its neighbours but is written and read first.
     */
    private Product product;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public List<IdentifyHome> getApplyInfo() {
        return applyInfo;
    }

    public void setApplyInfo(List<IdentifyHome> applyInfo) {
        this.applyInfo = applyInfo;
    }

    public ApplyLoanStatus getApplyLoanStatus() {
        return applyLoanStatus;
    }

    public void setApplyLoanStatus(ApplyLoanStatus applyLoanStatus) {
        this.applyLoanStatus = applyLoanStatus;
    }


    public OtherBean getOtherinfo() {
        return otherinfo;
    }

    public void setOtherinfo(OtherBean otherinfo) {
        this.otherinfo = otherinfo;
    }

    private String protocol;
    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    private List<DynamicBean> jbxx;

    public List<DynamicBean> getJbxx() {
        return jbxx;
    }

    public void setJbxx(List<DynamicBean> jbxx) {
        this.jbxx = jbxx;
    }
    private String jbxxprotocolstatus;

    private IdcardBean id_card;

    public IdcardBean getId_card() {
        return id_card;
    }

    public void setId_card(IdcardBean id_card) {
        this.id_card = id_card;
    }

    public String getJbxxprotocolstatus() {
        return jbxxprotocolstatus;
    }

    public void setJbxxprotocolstatus(String jbxxprotocolstatus) {
        this.jbxxprotocolstatus = jbxxprotocolstatus;
    }

    private String unchecked;
    public String getUnchecked() {
        return unchecked;
    }

    public void setUnchecked(String unchecked) {
        this.unchecked = unchecked;
    }


    @Override
    public String toString() {
        // The printed order follows the parcel order, not the declaration order.
        return "ApiProduct{" +
                "product=" + product +
                ", applyInfo=" + applyInfo +
                ", applyLoanStatus=" + applyLoanStatus +
                ", otherinfo=" + otherinfo +
                ", jbxxnew=" + jbxxnew +
                ", jbxx=" + jbxx +
                ", protocol='" + protocol + '\'' +
                ", jbxxprotocolstatus='" + jbxxprotocolstatus + '\'' +
                ", id_card=" + id_card +
                ", unchecked='" + unchecked + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here pairs with the read at the same position in the Parcel constructor.
        // Swapping two lines shifts every later read onto the wrong data.
        dest.writeParcelable(this.product, flags);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null. Null lists therefore survive the round trip.
        dest.writeTypedList(this.applyInfo);
        dest.writeParcelable(this.applyLoanStatus, flags);
        dest.writeParcelable(this.otherinfo, flags);
        dest.writeTypedList(this.jbxxnew);
        dest.writeTypedList(this.jbxx);
        dest.writeString(this.protocol);
        dest.writeString(this.jbxxprotocolstatus);
        // The flags are passed on to nested Parcelables, just as for the other object fields.
        dest.writeParcelable(this.id_card, flags);
        dest.writeString(this.unchecked);
    }

    public ApiProduct() {
    }

    protected ApiProduct(Parcel in) {
        // Each nested object is read with its own class's loader so the correct CREATOR can be
        // found.
        this.product = in.readParcelable(Product.class.getClassLoader());
        // The list is rebuilt through the element type's CREATOR, so the type must match the one
        // written.
        this.applyInfo = in.createTypedArrayList(IdentifyHome.CREATOR);
        this.applyLoanStatus = in.readParcelable(ApplyLoanStatus.class.getClassLoader());
        this.otherinfo = in.readParcelable(OtherBean.class.getClassLoader());
        this.jbxxnew = in.createTypedArrayList(DynamicBean.CREATOR);
        this.jbxx = in.createTypedArrayList(DynamicBean.CREATOR);
        this.protocol = in.readString();
        this.jbxxprotocolstatus = in.readString();
        this.id_card = in.readParcelable(IdcardBean.class.getClassLoader());
        this.unchecked = in.readString();
    }

    /**
     * The framework looks up this public static CREATOR field by name to rebuild instances.
     */
    public static final Parcelable.Creator<ApiProduct> CREATOR = new Parcelable.Creator<ApiProduct>() {
        @Override
        public ApiProduct createFromParcel(Parcel source) {
            return new ApiProduct(source);
        }

        @Override
        public ApiProduct[] newArray(int size) {
            return new ApiProduct[size];
        }
    };
}
