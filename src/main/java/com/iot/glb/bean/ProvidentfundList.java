package com.iot.glb.bean;

public class ProvidentfundList {
    private String taskSubTypeDesc;
    private String firstSpell;

    public String getTaskSubTypeDesc() {
        return taskSubTypeDesc;
    }

    public String getFirstSpell() {
        return firstSpell;
    }
}
