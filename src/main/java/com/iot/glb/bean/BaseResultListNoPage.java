package com.iot.glb.bean;

public class BaseResultListNoPage<T, P> {
}
