package com.iot.glb.bean;

import java.io.Serializable;

public class BankBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;
    private String value;
    private String logo;
    private String path;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getLogo() {
        return logo;
    }

    public String getPath() {
        return path;
    }
}
