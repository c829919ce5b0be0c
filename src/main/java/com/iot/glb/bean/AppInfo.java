package com.iot.glb.bean;

/**
 * An installed app, sent with the personal details.
 */
public class AppInfo {
    private String appname;
    private String packagename;

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }
}
