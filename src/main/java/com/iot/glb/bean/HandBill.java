package com.iot.glb.bean;

public class HandBill {
}
