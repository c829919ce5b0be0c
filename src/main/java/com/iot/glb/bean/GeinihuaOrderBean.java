package com.iot.glb.bean;

public class GeinihuaOrderBean {
    private int min_amount;
    private int max_amount;
    private String loan_term;
    private String loan_rate;
    private String contact_url;

    public int getMin_amount() {
        return min_amount;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public String getLoan_term() {
        return loan_term;
    }

    public String getLoan_rate() {
        return loan_rate;
    }

    public String getContact_url() {
        return contact_url;
    }
}
