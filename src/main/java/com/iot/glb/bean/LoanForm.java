package com.iot.glb.bean;

import java.io.Serializable;

public class LoanForm implements Serializable {
    private static final long serialVersionUID = 1L;
    private String productId;
    private String producttypeId;
    private String loanamount;
    private String loanlong;
    private String module;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProducttypeId(String producttypeId) {
        this.producttypeId = producttypeId;
    }

    public void setLoanamount(String loanamount) {
        this.loanamount = loanamount;
    }

    public void setLoanlong(String loanlong) {
        this.loanlong = loanlong;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
