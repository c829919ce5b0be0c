package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A loan product. producttag names it to the server.
 */
public class Product implements Parcelable {
    private String id;
    private String producttag;
    private String name;
    private String company;
    private String phone;
    private String imagepath;
    private String producturl;
    private String producttypeid;
    private String jumptype;
    private String templet;
    private String target;
    private String imageclickid;
    private String label;
    private String lendtime;
    private String loannumber;
    private String joincount;
    private int percentage;
    private int isGray;
    private String estimatedlimit;
    private String apply;
    private String proof;
    private String remark;
    private String productdesc;
    private String creditdate;
    private int creditminamount;
    private int creditmaxamount;
    private String minmoney;
    private String maxmoney;
    private String moneydesc;
    private String moneytype;
    private String defaultmoney;
    private String defalutcreditdate;
    private String termdesc;
    private String termtype;
    private String ratetype;
    private String interesttype;
    private String monthinterest;
    private String monthmoney;
    private String totalinterest;
    private String repaymenttype;
    private String repaymenturl;
    private String questionurl;
    private int usetime;
    private ArrayList<InterestList> interest;
    private List<ActivityBean> activity;
    private CreateOrder protocol;

    public Product() {
    }

    public Product(String producttag) {
        this.producttag = producttag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProducttag() {
        return producttag;
    }

    public void setProducttag(String producttag) {
        this.producttag = producttag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getProducturl() {
        return producturl;
    }

    public String getProducttypeid() {
        return producttypeid;
    }

    public String getJumptype() {
        return jumptype;
    }

    public String getTemplet() {
        return templet;
    }

    public String getTarget() {
        return target;
    }

    public String getImageclickid() {
        return imageclickid;
    }

    public void setImageclickid(String imageclickid) {
        this.imageclickid = imageclickid;
    }

    public String getLabel() {
        return label;
    }

    public String getLendtime() {
        return lendtime;
    }

    public String getLoannumber() {
        return loannumber;
    }

    public String getJoincount() {
        return joincount;
    }

    public int getPercentage() {
        return percentage;
    }

    public int getIsGray() {
        return isGray;
    }

    public String getEstimatedlimit() {
        return estimatedlimit;
    }

    public String getApply() {
        return apply;
    }

    public String getProof() {
        return proof;
    }

    public String getRemark() {
        return remark;
    }

    public String getProductdesc() {
        return productdesc;
    }

    public String getCreditdate() {
        return creditdate;
    }

    public int getCreditminamount() {
        return creditminamount;
    }

    public int getCreditmaxamount() {
        return creditmaxamount;
    }

    public String getMinmoney() {
        return minmoney;
    }

    public String getMaxmoney() {
        return maxmoney;
    }

    public String getMoneydesc() {
        return moneydesc;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public String getDefaultmoney() {
        return defaultmoney;
    }

    public void setDefaultmoney(String defaultmoney) {
        this.defaultmoney = defaultmoney;
    }

    public String getDefalutcreditdate() {
        return defalutcreditdate;
    }

    public void setDefalutcreditdate(String defalutcreditdate) {
        this.defalutcreditdate = defalutcreditdate;
    }

    public String getTermdesc() {
        return termdesc;
    }

    public String getTermtype() {
        return termtype;
    }

    public void setTermtype(String termtype) {
        this.termtype = termtype;
    }

    public String getRatetype() {
        return ratetype;
    }

    public String getInteresttype() {
        return interesttype;
    }

    public String getMonthinterest() {
        return monthinterest;
    }

    public String getMonthmoney() {
        return monthmoney;
    }

    public String getTotalinterest() {
        return totalinterest;
    }

    public String getRepaymenttype() {
        return repaymenttype;
    }

    public String getRepaymenturl() {
        return repaymenturl;
    }

    public void setRepaymenturl(String repaymenturl) {
        this.repaymenturl = repaymenturl;
    }

    public String getQuestionurl() {
        return questionurl;
    }

    public int getUsetime() {
        return usetime;
    }

    public ArrayList<InterestList> getInterest() {
        return interest;
    }

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public CreateOrder getProtocol() {
        return protocol;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.producttag);
        dest.writeString(this.name);
        dest.writeString(this.company);
        dest.writeString(this.phone);
        dest.writeString(this.imagepath);
        dest.writeString(this.producturl);
        dest.writeString(this.producttypeid);
        dest.writeString(this.jumptype);
        dest.writeString(this.templet);
        dest.writeString(this.target);
        dest.writeString(this.imageclickid);
        dest.writeString(this.label);
        dest.writeString(this.lendtime);
        dest.writeString(this.loannumber);
        dest.writeString(this.joincount);
        dest.writeInt(this.percentage);
        dest.writeInt(this.isGray);
        dest.writeString(this.estimatedlimit);
        dest.writeString(this.apply);
        dest.writeString(this.proof);
        dest.writeString(this.remark);
        dest.writeString(this.productdesc);
        dest.writeString(this.creditdate);
        dest.writeInt(this.creditminamount);
        dest.writeInt(this.creditmaxamount);
        dest.writeString(this.minmoney);
        dest.writeString(this.maxmoney);
        dest.writeString(this.moneydesc);
        dest.writeString(this.moneytype);
        dest.writeString(this.defaultmoney);
        dest.writeString(this.defalutcreditdate);
        dest.writeString(this.termdesc);
        dest.writeString(this.termtype);
        dest.writeString(this.ratetype);
        dest.writeString(this.interesttype);
        dest.writeString(this.monthinterest);
        dest.writeString(this.monthmoney);
        dest.writeString(this.totalinterest);
        dest.writeString(this.repaymenttype);
        dest.writeString(this.repaymenturl);
        dest.writeString(this.questionurl);
        dest.writeInt(this.usetime);
        dest.writeTypedList(this.interest);
        dest.writeTypedList(this.activity);
        dest.writeParcelable(this.protocol, flags);
    }

    protected Product(Parcel in) {
        this.id = in.readString();
        this.producttag = in.readString();
        this.name = in.readString();
        this.company = in.readString();
        this.phone = in.readString();
        this.imagepath = in.readString();
        this.producturl = in.readString();
        this.producttypeid = in.readString();
        this.jumptype = in.readString();
        this.templet = in.readString();
        this.target = in.readString();
        this.imageclickid = in.readString();
        this.label = in.readString();
        this.lendtime = in.readString();
        this.loannumber = in.readString();
        this.joincount = in.readString();
        this.percentage = in.readInt();
        this.isGray = in.readInt();
        this.estimatedlimit = in.readString();
        this.apply = in.readString();
        this.proof = in.readString();
        this.remark = in.readString();
        this.productdesc = in.readString();
        this.creditdate = in.readString();
        this.creditminamount = in.readInt();
        this.creditmaxamount = in.readInt();
        this.minmoney = in.readString();
        this.maxmoney = in.readString();
        this.moneydesc = in.readString();
        this.moneytype = in.readString();
        this.defaultmoney = in.readString();
        this.defalutcreditdate = in.readString();
        this.termdesc = in.readString();
        this.termtype = in.readString();
        this.ratetype = in.readString();
        this.interesttype = in.readString();
        this.monthinterest = in.readString();
        this.monthmoney = in.readString();
        this.totalinterest = in.readString();
        this.repaymenttype = in.readString();
        this.repaymenturl = in.readString();
        this.questionurl = in.readString();
        this.usetime = in.readInt();
        this.interest = in.createTypedArrayList(InterestList.CREATOR);
        this.activity = in.createTypedArrayList(ActivityBean.CREATOR);
        this.protocol = in.readParcelable(CreateOrder.class.getClassLoader());
    }

    public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };
}
