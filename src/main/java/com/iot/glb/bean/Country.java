package com.iot.glb.bean;

import java.io.Serializable;

public class Country implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String pingyin;
    private String code;

    public Country(String name, String pingyin, String code) {
        this.name = name;
        this.pingyin = pingyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getPingyin() {
        return pingyin;
    }

    public String getCode() {
        return code;
    }
}
