package com.iot.glb.bean;

import java.io.Serializable;

public class UserIdentify implements Serializable {
    private static final long serialVersionUID = 1L;
    private String processtype;
    private String protocol;

    public String getProcesstype() {
        return processtype;
    }

    public String getProtocol() {
        return protocol;
    }
}
