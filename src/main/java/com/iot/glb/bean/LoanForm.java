package com.iot.glb.bean;

public class LoanForm {
}
