package com.iot.glb.bean;

public class BillListModel {
    public static class BillBean {
    }
}
