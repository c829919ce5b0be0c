package com.iot.glb.bean;

import java.io.Serializable;
import java.util.List;

public class HomeLimitBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String loanlimit;
    private String usertoken;
    private AuthStatus authStatus;
    private List<HomeMoneyDetailBean> quotadetail;

    public String getLoanlimit() {
        return loanlimit;
    }

    public String getUsertoken() {
        return usertoken;
    }

    public AuthStatus getAuthStatus() {
        return authStatus;
    }

    public List<HomeMoneyDetailBean> getQuotadetail() {
        return quotadetail;
    }
}
