/*
 * Plain holder for seven step values and one authorization flag, with getters and setters and a
 * toString that prints all eight fields.
 */
package com.iot.glb.bean;

import java.io.Serializable;

/**
 * Serializable, since HomeLimitBean carries it in a Bundle. The step fields are Strings and stay
 * null until set.
 */
public class AuthStatus implements Serializable {
    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * renaming a field changes it and breaks reading older serialized copies.
     */
    private String step1;
    private String step2;
    private String step3;
    private String step4;
    private String step5;
    private String step51;
    private String step52;
    /**
     * A primitive, so it is false until set and can never be null, unlike the step fields.
     */
    private boolean authorization;

    public String getStep3() {
        return step3;
    }

    public void setStep3(String step3) {
        this.step3 = step3;
    }

    public String getStep2() {
        return step2;
    }

    public void setStep2(String step2) {
        this.step2 = step2;
    }

    public String getStep1() {
        return step1;
    }

    public void setStep1(String step1) {
        this.step1 = step1;
    }

    public String getStep52() {
        return step52;
    }

    public void setStep52(String step52) {
        this.step52 = step52;
    }

    public String getStep5() {
        return step5;
    }

    public void setStep5(String step5) {
        this.step5 = step5;
    }

    public String getStep51() {
        return step51;
    }

    public void setStep51(String step51) {
        this.step51 = step51;
    }

    public String getStep4() {
        return step4;
    }

    public void setStep4(String step4) {
        this.step4 = step4;
    }

    /**
     * Boolean getter named with the is prefix, as is usual for a boolean property.
     */
    public boolean isAuthorization() {
        return authorization;
    }

    public void setAuthorization(boolean authorization) {
        this.authorization = authorization;
    }

    @Override
    public String toString() {
        // Strings are quoted in the output, so an unset step prints as 'null'.
        return "AuthStatus{" +
                "step1='" + step1 + '\'' +
                ", step2='" + step2 + '\'' +
                ", step3='" + step3 + '\'' +
                ", step4='" + step4 + '\'' +
                ", step5='" + step5 + '\'' +
                ", step51='" + step51 + '\'' +
                ", step52='" + step52 + '\'' +
                ", authorization=" + authorization +
                '}';
    }
}
