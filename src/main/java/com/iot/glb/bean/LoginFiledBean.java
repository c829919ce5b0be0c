package com.iot.glb.bean;

import java.io.Serializable;

public class LoginFiledBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
