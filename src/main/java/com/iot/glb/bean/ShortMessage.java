package com.iot.glb.bean;

public class ShortMessage {
}
