package com.iot.glb.bean;

import com.umeng.socialize.c.c;

/**
 * An entry of the share panel.
 */
public class ShareItem {
    private String name;
    private int icon;
    private c media;

    public ShareItem(String name, int icon, c media) {
        this.name = name;
        this.icon = icon;
        this.media = media;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public c getMedia() {
        return media;
    }
}
