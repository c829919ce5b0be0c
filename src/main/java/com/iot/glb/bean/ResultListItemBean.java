/*
 * Holds nine text fields of one result item plus a list of LakalaCapitalBean, and moves them
 * across Android Parcels. The only constructor is protected and takes a Parcel, so outside this
 * package and its subclasses, instances come from CREATOR.createFromParcel. writeToParcel writes
 * the nine strings and then the list in the order the constructor reads them, so both must change
 * together.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResultListItemBean implements Parcelable {

    private String periods;
    private String rate;
    private String productno;
    private String periodlen;
    private String lenunit;
    private String dueTime;
    private String receiveType;
    private String curPeroid;
    private String amount;
    /**
     * May be null, and a null list survives a Parcel round trip as null. The setter stores the
     * caller's list itself, not a copy.
     */
    private List<LakalaCapitalBean> capitalList;

    /**
     * Each readString must line up with its matching writeString. For example, inserting a field
     * before amount in only one of the two methods would shift every later read by one slot, so
     * capitalList would read string data as its length.
     */
    protected ResultListItemBean(Parcel in) {
        periods = in.readString();
        rate = in.readString();
        productno = in.readString();
        periodlen = in.readString();
        lenunit = in.readString();
        dueTime = in.readString();
        receiveType = in.readString();
        curPeroid = in.readString();
        amount = in.readString();
        // Uses LakalaCapitalBean.CREATOR to rebuild each element written by writeTypedList below.
        capitalList = in.createTypedArrayList(LakalaCapitalBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(periods);
        dest.writeString(rate);
        dest.writeString(productno);
        dest.writeString(periodlen);
        dest.writeString(lenunit);
        dest.writeString(dueTime);
        dest.writeString(receiveType);
        dest.writeString(curPeroid);
        dest.writeString(amount);
        dest.writeTypedList(capitalList);
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResultListItemBean> CREATOR = new Creator<ResultListItemBean>() {
        @Override
        public ResultListItemBean createFromParcel(Parcel in) {
            return new ResultListItemBean(in);
        }

        @Override
        public ResultListItemBean[] newArray(int size) {
            return new ResultListItemBean[size];
        }
    };

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getProductno() {
        return productno;
    }

    public void setProductno(String productno) {
        this.productno = productno;
    }

    public String getPeriodlen() {
        return periodlen;
    }

    public void setPeriodlen(String periodlen) {
        this.periodlen = periodlen;
    }

    public String getLenunit() {
        return lenunit;
    }

    public void setLenunit(String lenunit) {
        this.lenunit = lenunit;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getCurPeroid() {
        return curPeroid;
    }

    public void setCurPeroid(String curPeroid) {
        this.curPeroid = curPeroid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this item and its next parcel.
     */
    public List<LakalaCapitalBean> getCapitalList() {
        return capitalList;
    }

    public void setCapitalList(List<LakalaCapitalBean> capitalList) {
        this.capitalList = capitalList;
    }

    /**
     * Prints every parceled field. curPeroid keeps the same spelling in the field, the accessors
     * and the output.
     */
    @Override
    public String toString() {
        return "ResultListItemBean{" +
                "periods='" + periods + '\'' +
                ", rate='" + rate + '\'' +
                ", productno='" + productno + '\'' +
                ", periodlen='" + periodlen + '\'' +
                ", lenunit='" + lenunit + '\'' +
                ", dueTime='" + dueTime + '\'' +
                ", receiveType='" + receiveType + '\'' +
                ", curPeroid='" + curPeroid + '\'' +
                ", amount='" + amount + '\'' +
                ", capitalList=" + capitalList +
                '}';
    }
}
