package com.iot.glb.bean;

public class Navigation {
    public static class NavigationBean {
    }

    public static class ActiveProducttagBean {
    }
}
