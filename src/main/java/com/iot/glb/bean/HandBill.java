package com.iot.glb.bean;

/**
 * A bill the user enters by hand.
 */
public class HandBill {
    private String id;
    private String orgid;
    private String orgname;
    private String username;
    private String billname;
    private String loanmoney;
    private String loantime;
    private String billtype;
    private String paytime;
    private String payamount;
    private String repaymentmoney;
    private String repaymentmonthday;
    private String allnum;
    private String num;

    public void setId(String id) {
        this.id = id;
    }

    public void setOrgid(String orgid) {
        this.orgid = orgid;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setBillname(String billname) {
        this.billname = billname;
    }

    public void setLoanmoney(String loanmoney) {
        this.loanmoney = loanmoney;
    }

    public void setLoantime(String loantime) {
        this.loantime = loantime;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public void setPayamount(String payamount) {
        this.payamount = payamount;
    }

    public void setRepaymentmoney(String repaymentmoney) {
        this.repaymentmoney = repaymentmoney;
    }

    public void setRepaymentmonthday(String repaymentmonthday) {
        this.repaymentmonthday = repaymentmonthday;
    }

    public void setAllnum(String allnum) {
        this.allnum = allnum;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
