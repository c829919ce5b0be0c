package com.iot.glb.bean;

public class HongbaoListBean {
    private String sourceName;
    private String createTimeStr;
    private String gold;
    private String type;

    public String getSourceName() {
        return sourceName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getGold() {
        return gold;
    }

    public String getType() {
        return type;
    }
}
