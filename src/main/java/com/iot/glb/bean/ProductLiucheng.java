package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A step of a product's application process.
 */
public class ProductLiucheng implements Parcelable {

    public ProductLiucheng() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ProductLiucheng(Parcel in) {
    }

    public static final Parcelable.Creator<ProductLiucheng> CREATOR = new Parcelable.Creator<ProductLiucheng>() {
        @Override
        public ProductLiucheng createFromParcel(Parcel source) {
            return new ProductLiucheng(source);
        }

        @Override
        public ProductLiucheng[] newArray(int size) {
            return new ProductLiucheng[size];
        }
    };
}
