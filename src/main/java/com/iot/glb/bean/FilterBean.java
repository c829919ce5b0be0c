package com.iot.glb.bean;

/**
 * The product filter sent to the server.
 */
public class FilterBean {
}
