package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardBean implements Parcelable {
    private String cardId;
    private String cardNo;
    private String bankName;
    private String icon;
    private String flowId;
    private boolean selected;

    public CreditCardBean() {
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIcon() {
        return icon;
    }

    public String getFlowId() {
        return flowId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.cardNo);
        dest.writeString(this.bankName);
        dest.writeString(this.icon);
        dest.writeString(this.flowId);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected CreditCardBean(Parcel in) {
        this.cardId = in.readString();
        this.cardNo = in.readString();
        this.bankName = in.readString();
        this.icon = in.readString();
        this.flowId = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<CreditCardBean> CREATOR = new Parcelable.Creator<CreditCardBean>() {
        @Override
        public CreditCardBean createFromParcel(Parcel source) {
            return new CreditCardBean(source);
        }

        @Override
        public CreditCardBean[] newArray(int size) {
            return new CreditCardBean[size];
        }
    };
}
