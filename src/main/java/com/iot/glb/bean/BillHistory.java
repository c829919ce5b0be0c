package com.iot.glb.bean;

import java.util.List;

public class BillHistory {
    private String username;
    private int totalCount;
    private String totalAmount;
    private List<ListBean> list;

    public String getUsername() {
        return username;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String loanmoney;
        private String loantime;
        private String allnum;

        public String getLoanmoney() {
            return loanmoney;
        }

        public String getLoantime() {
            return loantime;
        }

        public String getAllnum() {
            return allnum;
        }
    }
}
