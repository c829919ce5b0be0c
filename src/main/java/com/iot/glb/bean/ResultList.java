package com.iot.glb.bean;

public class ResultList<T> {
}
