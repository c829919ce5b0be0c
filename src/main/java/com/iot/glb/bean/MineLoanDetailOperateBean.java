package com.iot.glb.bean;

public class MineLoanDetailOperateBean {
    public static class OperateBtnBean {
    }
}
