package com.iot.glb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GuessBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String imagepath;
    private String detail;
    private String endtimestr;
    private String result;
    private ArrayList<TouzuItem> selectlist;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getDetail() {
        return detail;
    }

    public String getEndtimestr() {
        return endtimestr;
    }

    public String getResult() {
        return result;
    }

    public ArrayList<TouzuItem> getSelectlist() {
        return selectlist;
    }
}
