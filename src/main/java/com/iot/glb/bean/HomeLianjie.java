package com.iot.glb.bean;

import java.io.Serializable;

public class HomeLianjie implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
