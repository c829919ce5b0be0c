package com.iot.glb.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The server's answer holding a single result and a list without page information.
 */
public class BaseResultListNoPage<T, P> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String responseCode;
    private String responseDesc;
    private T result;
    private ArrayList<P> resultList;

    public BaseResultListNoPage() {
    }

    public BaseResultListNoPage(String responseDesc, String responseCode) {
        this.responseDesc = responseDesc;
        this.responseCode = responseCode;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public T getResult() {
        return result;
    }

    public ArrayList<P> getResultList() {
        return resultList;
    }
}
