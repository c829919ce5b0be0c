package com.iot.glb.bean;

import java.io.Serializable;
import java.util.List;

public class BillDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orgid;
    private String currentamount;
    private String unpayamount;
    private String payedamount;
    private String billamount;
    private BillBean bill;
    private List<BilllistBean> billlist;
    private List<BilldetailBean> billdetail;

    public String getOrgid() {
        return orgid;
    }

    public String getCurrentamount() {
        return currentamount;
    }

    public String getUnpayamount() {
        return unpayamount;
    }

    public String getPayedamount() {
        return payedamount;
    }

    public String getBillamount() {
        return billamount;
    }

    public BillBean getBill() {
        return bill;
    }

    public List<BilllistBean> getBilllist() {
        return billlist;
    }

    public List<BilldetailBean> getBilldetail() {
        return billdetail;
    }

    public static class BillBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String billname;
        private String billtype;
        private String loanmoney;
        private String loantime;
        private String repaymentmonthday;
        private String repaymentmoney;
        private String repaymentday;
        private String allnum;
        private String num;

        public String getBillname() {
            return billname;
        }

        public String getBilltype() {
            return billtype;
        }

        public String getLoanmoney() {
            return loanmoney;
        }

        public String getLoantime() {
            return loantime;
        }

        public String getRepaymentmonthday() {
            return repaymentmonthday;
        }

        public String getRepaymentmoney() {
            return repaymentmoney;
        }

        public String getRepaymentday() {
            return repaymentday;
        }

        public String getAllnum() {
            return allnum;
        }

        public String getNum() {
            return num;
        }
    }

    public static class BilllistBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String num;
        private String allnum;
        private String loanmoney;
        private String repaymentday;
        private String state;

        public String getNum() {
            return num;
        }

        public String getAllnum() {
            return allnum;
        }

        public String getLoanmoney() {
            return loanmoney;
        }

        public String getRepaymentday() {
            return repaymentday;
        }

        public String getState() {
            return state;
        }
    }

    public static class BilldetailBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
