package com.iot.glb.bean;

public class Relation {
    private String relation;
    private String location;

    public String getRelation() {
        return relation;
    }

    public String getLocation() {
        return location;
    }
}
