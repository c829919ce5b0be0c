/*
 * Holds bank card details (type, address, bank name, card number, a modify flag and mobile) plus a
 * phone string and two lists of Option, and can travel inside an Android Parcel. Its only
 * constructor reads from a Parcel, so code outside the package obtains instances through CREATOR.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SkykBean implements Parcelable {


    /**
     * canmodify : true
     */

    private String cardtype;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public List<Option> getBankoption() {
        return bankoption;
    }

    public void setBankoption(List<Option> bankoption) {
        this.bankoption = bankoption;
    }

    public List<Option> getBanktypeoption() {
        return banktypeoption;
    }

    public void setBanktypeoption(List<Option> banktypeoption) {
        this.banktypeoption = banktypeoption;
    }

    private List<Option> banktypeoption;
    private List<Option> bankoption;
    private String address;
    private String bankname;
    private String cardno;
    private String canmodify;
    private String mobile;

    /**
     * Reads the six strings in exactly the order writeToParcel writes them; changing one order
     * without the other shifts each value into the wrong field. phone, banktypeoption and
     * bankoption are not read, so they are null after a round trip.
     */
    protected SkykBean(Parcel in) {
        cardtype = in.readString();
        address = in.readString();
        bankname = in.readString();
        cardno = in.readString();
        canmodify = in.readString();
        mobile = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only these six strings; a field added to the class must be written here and read
        // in the constructor at the same position to survive parceling.
        dest.writeString(cardtype);
        dest.writeString(address);
        dest.writeString(bankname);
        dest.writeString(cardno);
        dest.writeString(canmodify);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        // 0 reports that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected constructor and newArray
     * returns an array of nulls.
     */
    public static final Creator<SkykBean> CREATOR = new Creator<SkykBean>() {
        @Override
        public SkykBean createFromParcel(Parcel in) {
            return new SkykBean(in);
        }

        @Override
        public SkykBean[] newArray(int size) {
            return new SkykBean[size];
        }
    };

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getCanmodify() {
        return canmodify;
    }

    public void setCanmodify(String canmodify) {
        this.canmodify = canmodify;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
