package com.iot.glb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The bill list with its totals. listExample holds sample bills shown while the user has none.
 */
public class BillListModel {
    private String totalAmount;
    private String monthAmount;
    private int orgsum;
    private int accumulativeTotal;
    private long showtime;
    private List<BillBean> list;
    private List<BillBean> listExample;

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getMonthAmount() {
        return monthAmount;
    }

    public int getOrgsum() {
        return orgsum;
    }

    public int getAccumulativeTotal() {
        return accumulativeTotal;
    }

    public long getShowtime() {
        return showtime;
    }

    public List<BillBean> getList() {
        return list;
    }

    public List<BillBean> getListExample() {
        return listExample;
    }

    public static class BillBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String billid;
        private String orgid;
        private String orgname;
        private String imagepath;
        private String username;
        private String amount;
        private String singleamount;
        private String date;
        private String state;
        private String desc;
        private String ishander;
        private long updatetime;

        public String getBillid() {
            return billid;
        }

        public String getOrgid() {
            return orgid;
        }

        public String getOrgname() {
            return orgname;
        }

        public String getImagepath() {
            return imagepath;
        }

        public String getUsername() {
            return username;
        }

        public String getAmount() {
            return amount;
        }

        public String getSingleamount() {
            return singleamount;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getState() {
            return state;
        }

        public String getDesc() {
            return desc;
        }

        public String getIshander() {
            return ishander;
        }

        public long getUpdatetime() {
            return updatetime;
        }
    }
}
