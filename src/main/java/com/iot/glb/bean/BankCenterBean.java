package com.iot.glb.bean;

import java.io.Serializable;

/**
 * A bank card of the user. selected is the choice made on the screen, choosed the one the server holds.
 */
public class BankCenterBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String bankid;
    private String bankname;
    private String cardno;
    private String cardtype;
    private String name;
    private String idno;
    private String mobile;
    private String address;
    private String logo;
    private String choosed;
    private String gnh_user_id;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getBankid() {
        return bankid;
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

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdno() {
        return idno;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getChoosed() {
        return choosed;
    }

    public void setChoosed(String choosed) {
        this.choosed = choosed;
    }

    public String getGnh_user_id() {
        return gnh_user_id;
    }

    public void setGnh_user_id(String gnh_user_id) {
        this.gnh_user_id = gnh_user_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
