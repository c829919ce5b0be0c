package com.iot.glb.bean;

/**
 * Device details sent to the server.
 */
public class DeviceMessage {
}
