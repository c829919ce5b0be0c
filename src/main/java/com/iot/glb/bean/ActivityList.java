package com.iot.glb.bean;

public class ActivityList {
    private String title;
    private String detail;
    private String imagepath;
    private String gold;
    private String percentage;
    private String menu;
    private String tag;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getGold() {
        return gold;
    }

    public String getPercentage() {
        return percentage;
    }

    public String getMenu() {
        return menu;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }
}
