/*
 * Groups a login type, a login name and a support text with a list of LoginFiledBean entries. It
 * is Serializable, so the whole group, list included, can pass through Java serialization.
 */
package com.iot.glb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginFields implements Serializable {
    private static final long serialVersionUID = -5710738735124554977L;
    private String supportInfo;
    private String loginType;
    private String loginName;
    /**
     * ArrayList is itself serializable, but serializing this object also serializes every element,
     * so LoginFiledBean must be serializable whenever the list is non-empty.
     */
    private ArrayList<LoginFiledBean> loginFields;

    public ArrayList<LoginFiledBean> getLoginFields() {
        return loginFields;
    }

    public void setLoginFields(ArrayList<LoginFiledBean> loginFields) {
        // Keeps the caller's list itself, so adding to or removing from it afterwards changes what
        // getLoginFields returns.
        this.loginFields = loginFields;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getSupportInfo() {
        return supportInfo;
    }

    public void setSupportInfo(String supportInfo) {
        this.supportInfo = supportInfo;
    }

    @Override
    public String toString() {
        // Prints loginFields first, through ArrayList.toString, which gives "[a, b]" from each
        // element's own toString, or null when no list is set.
        return "LoginFields{" +
            "loginFields=" + loginFields +
            ", loginName='" + loginName + '\'' +
            ", loginType='" + loginType + '\'' +
            ", supportInfo='" + supportInfo + '\'' +
            '}';
    }
}
