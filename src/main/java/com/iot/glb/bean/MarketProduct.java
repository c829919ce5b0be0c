/*
 * Carries one product record, made of mostly string fields plus lists of ProductLiucheng and
 * InterestList, and makes it Parcelable so it can move between Android components. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. Together the two sequences form one shared format. If a field
 * is added, removed or reordered, both methods must change at the same position, or every value
 * after the mismatch is read into the wrong field.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Only the Parcel methods below carry behaviour. The getters and setters store and return values
 * as given, with no parsing, range checks or defaults beyond Java's null and zero.
 */
public class MarketProduct implements Parcelable {
    private String fitpeople;//适宜人群
    private String templet;
    private String id;//产品ID
    private String name;//产品名称
    private String creditdate;
    private String monthinterest;
    private String imagepath;//产品图片
    private String interesttype;
    /**
     * money, monthmoney and totalinterest are kept as text, and nothing in this class converts
     * them to numbers. Callers that compute with them have to parse them and deal with empty or
     * malformed strings.
     */
    private String money;
    private String company;//公司
    private String monthmoney;
    private String totalinterest;
    /**
     * Unlike the money strings, the amount bounds are ints, so an unset bound reads as 0 rather
     * than null. Nothing here checks that the minimum does not exceed the maximum.
     */
    private int creditminamount;//借款金额最小值
    private int creditmaxamount;//借款金额最大值
    private String rate;
    private String apply;//申请条件
    private String proof;//资质证明
    private String remark;
    private String joincount;
    private String producttype;
    private String category;
    private String ratetype;
    private String comment;//描述
    private String target;
    private String defalutcreditdate;//默认借款期限
    private String defaultmoney;//默认借款金额
    private String imageclickid;
    private String defaulttarget;
    private String phone;//电话
    private String jumptype;
    private String repaymenttype;
    private String tips;
    private String producttypeid;
    private String weixindetail;
    private String grouptype;
    private String androidtarget;
    private String templetid;
    private String weixinno;
    /**
     * This list is written with writeTypedList and rebuilt with ProductLiucheng.CREATOR, so
     * ProductLiucheng has to be Parcelable. A null list is written as a count of -1 and comes back
     * as null, while an empty list comes back empty.
     */
    private ArrayList<ProductLiucheng> process;//产品流程
    private String applyexplain;//申请该产品的说明
    private String ratearea;//利率的范围
    private String createdate;
    private String applyimagepath;
    private String applycondition;
    /**
     * Like the amount bounds, this is a primitive: it travels as a raw int and defaults to 0.
     */
    private int usetime;//使用次数
    private String buttonname;//按钮的文字
    private String recommendDesc;
    /**
     * This is the last value in the parcel. It is rebuilt with InterestList.CREATOR, so the same
     * null and empty rules as process apply.
     */
    private ArrayList<InterestList> interest;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getFitpeople() {
        return fitpeople;
    }

    public String getApplyimagepath() {
        return applyimagepath;
    }

    public void setApplyimagepath(String applyimagepath) {
        this.applyimagepath = applyimagepath;
    }

    public void setFitpeople(String fitpeople) {
        this.fitpeople = fitpeople;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMonthmoney() {
        return monthmoney;
    }

    public void setMonthmoney(String monthmoney) {
        this.monthmoney = monthmoney;
    }

    public String getTotalinterest() {
        return totalinterest;
    }

    public void setTotalinterest(String totalinterest) {
        this.totalinterest = totalinterest;
    }

    public int getCreditminamount() {
        return creditminamount;
    }

    public void setCreditminamount(int creditminamount) {
        this.creditminamount = creditminamount;
    }

    public int getCreditmaxamount() {
        return creditmaxamount;
    }

    public void setCreditmaxamount(int creditmaxamount) {
        this.creditmaxamount = creditmaxamount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getApply() {
        return apply;
    }

    public void setApply(String apply) {
        this.apply = apply;
    }

    public String getProof() {
        return proof;
    }

    public void setProof(String proof) {
        this.proof = proof;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getJoincount() {
        return joincount;
    }

    public void setJoincount(String joincount) {
        this.joincount = joincount;
    }

    /**
     * Returns the stored list itself, not a copy. Adding or removing entries through it changes
     * this product and what the next writeToParcel sends.
     */
    public ArrayList<InterestList> getInterest() {
        return interest;
    }

    public void setInterest(ArrayList<InterestList> interest) {
        this.interest = interest;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCreditdate() {
        return creditdate;
    }

    public void setCreditdate(String creditdate) {
        this.creditdate = creditdate;
    }

    public String getMonthinterest() {
        return monthinterest;
    }

    public void setMonthinterest(String monthinterest) {
        this.monthinterest = monthinterest;
    }

    public String getTemplet() {
        return templet;
    }

    public void setTemplet(String templet) {
        this.templet = templet;
    }

    public String getInteresttype() {
        return interesttype;
    }

    public void setInteresttype(String interesttype) {
        this.interesttype = interesttype;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRatetype() {
        return ratetype;
    }

    public void setRatetype(String ratetype) {
        this.ratetype = ratetype;
    }

    public String getDefalutcreditdate() {
        return defalutcreditdate;
    }

    public void setDefalutcreditdate(String defalutcreditdate) {
        this.defalutcreditdate = defalutcreditdate;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getDefaultmoney() {
        return defaultmoney;
    }

    public void setDefaultmoney(String defaultmoney) {
        this.defaultmoney = defaultmoney;
    }

    public String getImageclickid() {
        return imageclickid;
    }

    public void setImageclickid(String imageclickid) {
        this.imageclickid = imageclickid;
    }

    public String getDefaulttarget() {
        return defaulttarget;
    }

    public void setDefaulttarget(String defaulttarget) {
        this.defaulttarget = defaulttarget;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getRepaymenttype() {
        return repaymenttype;
    }

    public void setRepaymenttype(String repaymenttype) {
        this.repaymenttype = repaymenttype;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getProducttypeid() {
        return producttypeid;
    }

    public void setProducttypeid(String producttypeid) {
        this.producttypeid = producttypeid;
    }

    public String getWeixindetail() {
        return weixindetail;
    }

    public void setWeixindetail(String weixindetail) {
        this.weixindetail = weixindetail;
    }

    public String getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(String grouptype) {
        this.grouptype = grouptype;
    }

    public String getAndroidtarget() {
        return androidtarget;
    }

    public void setAndroidtarget(String androidtarget) {
        this.androidtarget = androidtarget;
    }

    public String getTempletid() {
        return templetid;
    }

    public void setTempletid(String templetid) {
        this.templetid = templetid;
    }

    public String getWeixinno() {
        return weixinno;
    }

    public void setWeixinno(String weixinno) {
        this.weixinno = weixinno;
    }

    public String getApplyexplain() {
        return applyexplain;
    }

    public void setApplyexplain(String applyexplain) {
        this.applyexplain = applyexplain;
    }

    /**
     * As with getInterest, the caller receives the live process list, and edits to it change this
     * product.
     */
    public ArrayList<ProductLiucheng> getProcess() {
        return process;
    }

    public void setProcess(ArrayList<ProductLiucheng> process) {
        this.process = process;
    }

    public String getRatearea() {
        return ratearea;
    }

    public void setRatearea(String ratearea) {
        this.ratearea = ratearea;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getApplycondition() {
        return applycondition;
    }

    public void setApplycondition(String applycondition) {
        this.applycondition = applycondition;
    }

    public int getUsetime() {
        return usetime;
    }

    public void setUsetime(int usetime) {
        this.usetime = usetime;
    }

    public String getButtonname() {
        return buttonname;
    }

    public void setButtonname(String buttonname) {
        this.buttonname = buttonname;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    /**
     * Prints every field in declaration order. Each list is rendered through ArrayList.toString,
     * which calls each element's toString, so the output grows with the list size; a null list
     * prints as null.
     */
    @Override
    public String toString() {
        return "MarketProduct{" +
                "fitpeople='" + fitpeople + '\'' +
                ", templet='" + templet + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", creditdate='" + creditdate + '\'' +
                ", monthinterest='" + monthinterest + '\'' +
                ", imagepath='" + imagepath + '\'' +
                ", interesttype='" + interesttype + '\'' +
                ", money='" + money + '\'' +
                ", company='" + company + '\'' +
                ", monthmoney='" + monthmoney + '\'' +
                ", totalinterest='" + totalinterest + '\'' +
                ", creditminamount=" + creditminamount +
                ", creditmaxamount=" + creditmaxamount +
                ", rate='" + rate + '\'' +
                ", apply='" + apply + '\'' +
                ", proof='" + proof + '\'' +
                ", remark='" + remark + '\'' +
                ", joincount='" + joincount + '\'' +
                ", producttype='" + producttype + '\'' +
                ", category='" + category + '\'' +
                ", ratetype='" + ratetype + '\'' +
                ", comment='" + comment + '\'' +
                ", target='" + target + '\'' +
                ", defalutcreditdate='" + defalutcreditdate + '\'' +
                ", defaultmoney='" + defaultmoney + '\'' +
                ", imageclickid='" + imageclickid + '\'' +
                ", defaulttarget='" + defaulttarget + '\'' +
                ", phone='" + phone + '\'' +
                ", jumptype='" + jumptype + '\'' +
                ", repaymenttype='" + repaymenttype + '\'' +
                ", tips='" + tips + '\'' +
                ", producttypeid='" + producttypeid + '\'' +
                ", weixindetail='" + weixindetail + '\'' +
                ", grouptype='" + grouptype + '\'' +
                ", androidtarget='" + androidtarget + '\'' +
                ", templetid='" + templetid + '\'' +
                ", weixinno='" + weixinno + '\'' +
                ", process=" + process +
                ", applyexplain='" + applyexplain + '\'' +
                ", ratearea='" + ratearea + '\'' +
                ", createdate='" + createdate + '\'' +
                ", applyimagepath='" + applyimagepath + '\'' +
                ", applycondition='" + applycondition + '\'' +
                ", usetime=" + usetime +
                ", buttonname='" + buttonname + '\'' +
                ", recommendDesc='" + recommendDesc + '\'' +
                ", interest=" + interest +
                '}';
    }

    /**
     * Returns 0 because no field written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 48 fields in declaration order. This is the exact order the Parcel constructor
     * reads them in, so the two methods must be edited together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fitpeople);
        dest.writeString(this.templet);
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.creditdate);
        dest.writeString(this.monthinterest);
        dest.writeString(this.imagepath);
        dest.writeString(this.interesttype);
        dest.writeString(this.money);
        dest.writeString(this.company);
        dest.writeString(this.monthmoney);
        dest.writeString(this.totalinterest);
        // The two bounds go out as raw ints. If they were read back in swapped order, a range of
        // 500 to 5000 would silently become 5000 to 500.
        dest.writeInt(this.creditminamount);
        dest.writeInt(this.creditmaxamount);
        dest.writeString(this.rate);
        dest.writeString(this.apply);
        dest.writeString(this.proof);
        dest.writeString(this.remark);
        dest.writeString(this.joincount);
        dest.writeString(this.producttype);
        dest.writeString(this.category);
        dest.writeString(this.ratetype);
        dest.writeString(this.comment);
        dest.writeString(this.target);
        dest.writeString(this.defalutcreditdate);
        dest.writeString(this.defaultmoney);
        dest.writeString(this.imageclickid);
        dest.writeString(this.defaulttarget);
        dest.writeString(this.phone);
        dest.writeString(this.jumptype);
        dest.writeString(this.repaymenttype);
        dest.writeString(this.tips);
        dest.writeString(this.producttypeid);
        dest.writeString(this.weixindetail);
        dest.writeString(this.grouptype);
        dest.writeString(this.androidtarget);
        dest.writeString(this.templetid);
        dest.writeString(this.weixinno);
        // writeTypedList writes the element count and then each element through its own
        // writeToParcel. A null list is written as a count of -1.
        dest.writeTypedList(process);
        dest.writeString(this.applyexplain);
        dest.writeString(this.ratearea);
        dest.writeString(this.createdate);
        dest.writeString(this.applyimagepath);
        dest.writeString(this.applycondition);
        dest.writeInt(this.usetime);
        dest.writeString(this.buttonname);
        dest.writeString(this.recommendDesc);
        // Any field added after this list must also be read after the final createTypedArrayList
        // call in the constructor.
        dest.writeTypedList(interest);
    }

    /**
     * Builds an empty instance to be filled field by field through the setters. Every string and
     * list starts as null and every int as 0.
     */
    public MarketProduct() {
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading each value from the
     * same position it was written to. Because the constructor is protected, code outside the
     * package gets parceled instances through CREATOR.
     */
    protected MarketProduct(Parcel in) {
        this.fitpeople = in.readString();
        this.templet = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        this.creditdate = in.readString();
        this.monthinterest = in.readString();
        this.imagepath = in.readString();
        this.interesttype = in.readString();
        this.money = in.readString();
        this.company = in.readString();
        this.monthmoney = in.readString();
        this.totalinterest = in.readString();
        // These reads must stay in the same two positions as the writeInt calls, between
        // totalinterest and rate. If they move, every later string read shifts by one value.
        this.creditminamount = in.readInt();
        this.creditmaxamount = in.readInt();
        this.rate = in.readString();
        this.apply = in.readString();
        this.proof = in.readString();
        this.remark = in.readString();
        this.joincount = in.readString();
        this.producttype = in.readString();
        this.category = in.readString();
        this.ratetype = in.readString();
        this.comment = in.readString();
        this.target = in.readString();
        this.defalutcreditdate = in.readString();
        this.defaultmoney = in.readString();
        this.imageclickid = in.readString();
        this.defaulttarget = in.readString();
        this.phone = in.readString();
        this.jumptype = in.readString();
        this.repaymenttype = in.readString();
        this.tips = in.readString();
        this.producttypeid = in.readString();
        this.weixindetail = in.readString();
        this.grouptype = in.readString();
        this.androidtarget = in.readString();
        this.templetid = in.readString();
        this.weixinno = in.readString();
        // createTypedArrayList reads the count written by writeTypedList and builds each element
        // with ProductLiucheng.CREATOR. A count of -1 yields null, so a product sent without a
        // process list arrives with process still null.
        this.process = in.createTypedArrayList(ProductLiucheng.CREATOR);
        this.applyexplain = in.readString();
        this.ratearea = in.readString();
        this.createdate = in.readString();
        this.applyimagepath = in.readString();
        this.applycondition = in.readString();
        this.usetime = in.readInt();
        this.buttonname = in.readString();
        this.recommendDesc = in.readString();
        // Uses the same mechanism with InterestList.CREATOR for the final list.
        this.interest = in.createTypedArrayList(InterestList.CREATOR);
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when reading a
     * MarketProduct from a Parcel, for example from a Bundle. Renaming or removing it makes that
     * read fail at runtime.
     */
    public static final Creator<MarketProduct> CREATOR = new Creator<MarketProduct>() {
        @Override
        public MarketProduct createFromParcel(Parcel source) {
            return new MarketProduct(source);
        }

        @Override
        public MarketProduct[] newArray(int size) {
            return new MarketProduct[size];
        }
    };
}
