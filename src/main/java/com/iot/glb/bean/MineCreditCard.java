package com.iot.glb.bean;

import java.io.Serializable;

public class MineCreditCard implements Serializable {
    private static final long serialVersionUID = 1L;
    private String remark;
    private String imagepath;
    private String jumpurl;

    public String getRemark() {
        return remark;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getJumpurl() {
        return jumpurl;
    }
}
