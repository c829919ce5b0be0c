package com.iot.glb.bean;

import java.io.Serializable;

public class BillProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orgid;
    private String orgname;
    private String imagepath;
    private String importable;
    private String authstate;
    private String keywords;
    private String pinyin;

    public String getOrgid() {
        return orgid;
    }

    public String getOrgname() {
        return orgname;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getImportable() {
        return importable;
    }

    public String getAuthstate() {
        return authstate;
    }

    public void setAuthstate(String authstate) {
        this.authstate = authstate;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
