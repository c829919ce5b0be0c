package com.iot.glb.bean;

public class BillDetail {
    public static class BilldetailBean {
    }

    public static class BilllistBean {
    }
}
