package com.iot.glb.bean;

/**
 * An entry of a menu: its label, icon, the screen it opens and a tag telling the entry apart.
 */
public class MyFunctionItem {
    private String name;
    private int icon;
    private Class cla;
    private String tag;

    public MyFunctionItem(String name, int icon, Class cla) {
        this.name = name;
        this.icon = icon;
        this.cla = cla;
    }

    public MyFunctionItem(String name, int icon, Class cla, String tag) {
        this.name = name;
        this.icon = icon;
        this.cla = cla;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public Class getCla() {
        return cla;
    }

    public String getTag() {
        return tag;
    }
}
