/*
 * Parcelable pair of protocol lists. Both are written with writeTypedList and read back in the
 * same order with Protocol.CREATOR.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * desc 订单信息
 */

public class CreateOrder implements Parcelable {
    /**
     * Its elements must be Parcelable Protocol objects, since the list is parcelled through
     * Protocol.CREATOR.
     */
    private List<Protocol> createOrder;
    private List<Protocol> createOther;

    public List<Protocol> getCreateOrder() {
        return createOrder;
    }

    public void setCreateOrder(List<Protocol> createOrder) {
        this.createOrder = createOrder;
    }


    public List<Protocol> getCreateOther() {
        return createOther;
    }

    public void setCreateOther(List<Protocol> createOther) {
        this.createOther = createOther;
    }


    @Override
    public String toString() {
        return "CreateOrder{" +
                "createOrder=" + createOrder +
                ", createOther=" + createOther +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createOrder goes first and createOther second. The constructor reads them in that same
        // order, so swapping either side swaps the lists.
        dest.writeTypedList(this.createOrder);
        dest.writeTypedList(this.createOther);
    }

    public CreateOrder() {
    }

    protected CreateOrder(Parcel in) {
        // A list written as null is read back as null, and an empty list is read back as an empty
        // ArrayList.
        this.createOrder = in.createTypedArrayList(Protocol.CREATOR);
        this.createOther = in.createTypedArrayList(Protocol.CREATOR);
    }

    /**
     * The framework rebuilds instances through this public static CREATOR.
     */
    public static final Parcelable.Creator<CreateOrder> CREATOR = new Parcelable.Creator<CreateOrder>() {
        @Override
        public CreateOrder createFromParcel(Parcel source) {
            return new CreateOrder(source);
        }

        @Override
        public CreateOrder[] newArray(int size) {
            return new CreateOrder[size];
        }
    };
}
