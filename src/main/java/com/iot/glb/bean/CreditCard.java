package com.iot.glb.bean;

import java.io.Serializable;

public class CreditCard implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String imagepath;
    private String apply;
    private String joincount;
    private String targer;
    private String url;
    private String phone;
    private String remark;
    private int usetime;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getApply() {
        return apply;
    }

    public String getJoincount() {
        return joincount;
    }

    public String getTarger() {
        return targer;
    }

    public String getUrl() {
        return url;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getUsetime() {
        return usetime;
    }
}
