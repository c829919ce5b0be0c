package com.iot.glb.bean;

import java.io.Serializable;

/**
 * The server's answer to a request: a response code ("0000" is success), its description and the
 * result, parsed from JSON by GsonUtils.
 */
public class BaseResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String responseCode;
    private String responseDesc;
    private T result;

    public BaseResult() {
    }

    public BaseResult(String responseDesc, String responseCode) {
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
}
