/*
 * Serializable pair of a loan form and borrower details, passed as one object.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class Apply implements Serializable {
    /**
     * The fixed ID keeps existing serialized data readable when members change. The two field
     * types must also be Serializable at runtime, or writing fails with NotSerializableException.
     */
    private static final long serialVersionUID = 7085557283159362830L;

    /**
     * desc申请借款
     */
    private LoanForm loanForm;


    private SignMoneyGlodMessage userBorrower;

    public LoanForm getLoanForm() {
        return loanForm;
    }

    public void setLoanForm(LoanForm loanForm) {
        this.loanForm = loanForm;
    }

    public SignMoneyGlodMessage getUserBorrower() {
        return userBorrower;
    }

    public void setUserBorrower(SignMoneyGlodMessage userBorrower) {
        this.userBorrower = userBorrower;
    }

    @Override
    public String toString() {
        return "Apply{" +
                "loanForm=" + loanForm +
                ", userBorrower=" + userBorrower +
                '}';
    }
}
