package com.iot.glb.bean;

public class BaseResult<T> {
}
