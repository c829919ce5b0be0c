package com.iot.glb.bean;

import java.io.Serializable;

public class HomeMoneyDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String productname;
    private String quota;

    public String getProductname() {
        return productname;
    }

    public String getQuota() {
        return quota;
    }
}
