package com.iot.glb.bean;

public class RepayBillBean {
    private String payedsum;
    private String actuallydate;
    private String state;

    public String getPayedsum() {
        return payedsum;
    }

    public String getActuallydate() {
        return actuallydate;
    }

    public String getState() {
        return state;
    }
}
