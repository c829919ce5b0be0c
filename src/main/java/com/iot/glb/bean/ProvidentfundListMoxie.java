package com.iot.glb.bean;

public class ProvidentfundListMoxie {
    private String city_name;
    private String pinyin;

    public String getCity_name() {
        return city_name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
