/*
 * Generic response wrapper holding two status codes, a description and either a single result of
 * type T or a ResultList of P. The constructor sets only responseCode and responseDesc, and
 * everything else is filled through setters.
 */
package com.iot.glb.bean;

import java.io.Serializable;

/**
 * 功能：基础的POJO，包含两个状态码code和responseCode。  <P/>
 */
public class BaseResultList<T, P> implements Serializable {

    /**
     * The fixed ID keeps serialized copies readable across member changes. The runtime types of T
     * and P must also be Serializable.
     */
    private static final long serialVersionUID = -4222520829449056781L;
    /**
     * 响应码
     */
    private String code;

    /**
     * 响应码
     */
    private String responseCode;

    /**
     * 响应描述
     */
    private String responseDesc;

    /**
     * 接口返回单条数据
     */
    private T result;

    /**
     * 接口返回多条数据
     */
    private ResultList<P> resultList;

    /**
     * This is the only constructor declared, so code, result and resultList start as null.
     */
    public BaseResultList(String responseCode, String responseDesc) {
        this.responseCode = responseCode;
        this.responseDesc = responseDesc;
    }

    public String getCode() {
        return code;
    }

    /**
     * code is independent of responseCode, and setting one does not change the other.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseDesc() {
        return responseDesc;
    }

    public void setResponseDesc(String responseDesc) {
        this.responseDesc = responseDesc;
    }


    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ResultList<P> getResultList() {
        return resultList;
    }

    public void setResultList(ResultList<P> resultList) {
        this.resultList = resultList;
    }

    @Override
    public String toString() {
        // The label reads BaseResult, so log lines show that name rather than the class name.
        return "BaseResult [code=" + code + ", responseCode=" + responseCode + ", responseDesc=" + responseDesc
                + ", result=" + result + ", resultList=" + resultList + "]";
    }

    
    
}
