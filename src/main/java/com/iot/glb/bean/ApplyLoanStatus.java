/*
 * Parcelable record of a loan application's status. It holds nine strings, including code, state,
 * order id and result URL, plus a list of recommended products. writeToParcel and the Parcel
 * constructor handle the fields in the same order: the nine strings in declaration order, then the
 * list. A null string or null list comes back as null. CREATOR rebuilds an instance from a Parcel.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ApplyLoanStatus implements Parcelable {
    /**
     * All fields are kept as strings exactly as received, with no parsing or validation.
     */
    private String code;
    private String desc;
    private String buttonname;
    private String orderid;
    private String state;
    private String drstate;

    private String result_url;
    private String protocol_status;
    private String order_status;
    /**
     * Products here are parcelled through Product.CREATOR, so Product must stay Parcelable.
     */
    private List<Product> recommend_list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getButtonname() {
        return buttonname;
    }

    public void setButtonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getResult_url() {
        return result_url;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }

    public String getProtocol_status() {
        return protocol_status;
    }

    public void setProtocol_status(String protocol_status) {
        this.protocol_status = protocol_status;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public List<Product> getRecommend_list() {
        return recommend_list;
    }
    public String getDrstate() {
        return drstate;
    }

    public void setDrstate(String drstate) {
        this.drstate = drstate;
    }

    public void setRecommend_list(List<Product> recommend_list) {
        this.recommend_list = recommend_list;
    }

    @Override
    public String toString() {
        // Prints every field, including the list through each Product's own toString.
        return "ApplyLoanStatus{" +
                "code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", buttonname='" + buttonname + '\'' +
                ", orderid='" + orderid + '\'' +
                ", state='" + state + '\'' +
                ", drstate='" + drstate + '\'' +
                ", result_url='" + result_url + '\'' +
                ", protocol_status='" + protocol_status + '\'' +
                ", order_status='" + order_status + '\'' +
                ", recommend_list=" + recommend_list +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeString pairs with the readString at the same position below. Inserting a field
        // in only one of the two methods shifts every later string.
        dest.writeString(this.code);
        dest.writeString(this.desc);
        dest.writeString(this.buttonname);
        dest.writeString(this.orderid);
        dest.writeString(this.state);
        // drstate is written sixth, matching its declaration and read position, even though its
        // getter sits apart from the others.
        dest.writeString(this.drstate);
        dest.writeString(this.result_url);
        dest.writeString(this.protocol_status);
        dest.writeString(this.order_status);
        // A null list is written as -1 and read back as null.
        dest.writeTypedList(this.recommend_list);
    }

    public ApplyLoanStatus() {
    }

    protected ApplyLoanStatus(Parcel in) {
        // Reads must follow the write order exactly, because a Parcel stores values by position,
        // not by name.
        this.code = in.readString();
        this.desc = in.readString();
        this.buttonname = in.readString();
        this.orderid = in.readString();
        this.state = in.readString();
        this.drstate = in.readString();
        this.result_url = in.readString();
        this.protocol_status = in.readString();
        this.order_status = in.readString();
        // The list is rebuilt through Product.CREATOR. An empty list comes back as an empty
        // ArrayList.
        this.recommend_list = in.createTypedArrayList(Product.CREATOR);
    }

    /**
     * The framework needs this field to be public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ApplyLoanStatus> CREATOR = new Parcelable.Creator<ApplyLoanStatus>() {
        @Override
        public ApplyLoanStatus createFromParcel(Parcel source) {
            return new ApplyLoanStatus(source);
        }

        @Override
        public ApplyLoanStatus[] newArray(int size) {
            return new ApplyLoanStatus[size];
        }
    };
}
