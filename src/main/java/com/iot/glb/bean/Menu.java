package com.iot.glb.bean;

public class Menu {
    private String name;
    private String tag;

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
