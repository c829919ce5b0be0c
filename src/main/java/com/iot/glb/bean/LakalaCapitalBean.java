/*
 * Carries one capital entry made of the strings capitalType, receivable, curPeroid and dueTime,
 * and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel handle the four strings in the same order, and CREATOR rebuilds instances from a
 * Parcel. The only constructor is protected, so code outside this package and its subclasses gets
 * instances only through CREATOR.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LakalaCapitalBean implements Parcelable {
    private String capitalType;
    private String receivable;
    private String curPeroid;
    private String dueTime;

    /**
     * Reads the four strings in declaration order and must mirror writeToParcel exactly. Parcels
     * are read by position, so adding a field to one method but not the other shifts every later
     * value.
     */
    protected LakalaCapitalBean(Parcel in) {
        capitalType = in.readString();
        receivable = in.readString();
        curPeroid = in.readString();
        dueTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(capitalType);
        dest.writeString(receivable);
        dest.writeString(curPeroid);
        dest.writeString(dueTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates the array and leaves every slot null; the elements are built
     * separately through createFromParcel.
     */
    public static final Creator<LakalaCapitalBean> CREATOR = new Creator<LakalaCapitalBean>() {
        @Override
        public LakalaCapitalBean createFromParcel(Parcel in) {
            return new LakalaCapitalBean(in);
        }

        @Override
        public LakalaCapitalBean[] newArray(int size) {
            return new LakalaCapitalBean[size];
        }
    };

    public String getCapitalType() {
        return capitalType;
    }

    public void setCapitalType(String capitalType) {
        this.capitalType = capitalType;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getCurPeroid() {
        return curPeroid;
    }

    public void setCurPeroid(String curPeroid) {
        this.curPeroid = curPeroid;
    }

    public String getDueTime() {
        return dueTime;
    }

    public void setDueTime(String dueTime) {
        this.dueTime = dueTime;
    }

    @Override
    public String toString() {
        return "LakalaCapitalBean{" +
            "capitalType='" + capitalType + '\'' +
            ", receivable='" + receivable + '\'' +
            ", curPeroid='" + curPeroid + '\'' +
            ", dueTime='" + dueTime + '\'' +
            '}';
    }
}
