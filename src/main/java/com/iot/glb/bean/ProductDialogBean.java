package com.iot.glb.bean;

public class ProductDialogBean {
    private String id;
    private String name;
    private String imagepath;
    private String company;
    private String phone;
    private String tips;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getCompany() {
        return company;
    }

    public String getPhone() {
        return phone;
    }

    public String getTips() {
        return tips;
    }
}
