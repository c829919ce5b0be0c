package com.iot.glb.bean;

public class HomeImage {
    private String id;
    private String imagepath;
    private String productid;
    private String bak;
    private String isfilter;
    private String mediacode;
    private String reamrk;

    public String getId() {
        return id;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getProductid() {
        return productid;
    }

    public String getBak() {
        return bak;
    }

    public String getIsfilter() {
        return isfilter;
    }

    public String getMediacode() {
        return mediacode;
    }

    public String getReamrk() {
        return reamrk;
    }
}
