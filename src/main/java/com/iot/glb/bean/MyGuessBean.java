package com.iot.glb.bean;

import java.io.Serializable;

public class MyGuessBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String activityid;
    private String title;
    private String remark;
    private String type;
    private String createtimestr;

    public String getActivityid() {
        return activityid;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getType() {
        return type;
    }

    public String getCreatetimestr() {
        return createtimestr;
    }
}
