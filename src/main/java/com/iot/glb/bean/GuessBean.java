package com.iot.glb.bean;

public class GuessBean {
}
