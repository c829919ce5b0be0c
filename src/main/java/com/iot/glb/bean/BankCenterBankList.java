package com.iot.glb.bean;

import java.io.Serializable;

public class BankCenterBankList implements Serializable {
    private static final long serialVersionUID = 1L;
    private String bankid;
    private String bankname;
    private String cardtype;

    public String getBankid() {
        return bankid;
    }

    public String getBankname() {
        return bankname;
    }

    public String getCardtype() {
        return cardtype;
    }
}
