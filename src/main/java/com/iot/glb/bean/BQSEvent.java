package com.iot.glb.bean;

public class BQSEvent {
}
