package com.iot.glb.bean;

/**
 * The fields of a risk-check event.
 */
public class BQSEvent {
    private String mobile;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
