/*
 * Holds one product record of many text fields, three int fields and two nested lists, and moves
 * it across Android Parcels through writeToParcel, the protected Parcel constructor and CREATOR. A
 * Parcel stores values by position, not by name. So writeToParcel and the Parcel constructor
 * follow the field declaration order exactly, and they must change together whenever a field is
 * added, removed or reordered. Apart from that contract the class is a plain holder: setters store
 * values as given, getters return them unchanged, and toString prints every field.
 */
package com.iot.glb.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ProductNew implements Parcelable{
    /**
     * Every String field starts null and stays null until set. writeString and readString carry
     * null through a round trip, so callers reading any of these must handle null.
     */
    private String fitpeople;
    private String templet;
    /**
     * id is a String like the others, so matching products by id means comparing Strings, and a
     * null id is possible.
     */
    private String id;
    private String name;
    private String creditdate;
    private String monthinterest;
    private String imagepath;
    private String interesttype;
    /**
     * Money-like values here, such as money, monthmoney and totalinterest, are stored as text.
     * Nothing in this class parses, rounds or validates them.
     */
    private String money;
    private String company;
    private String monthmoney;
    private String totalinterest;
    /**
     * The int fields start at 0 when never set, so an unset credit range reads as 0 to 0 rather
     * than null. The setters accept any int, including negatives.
     */
    private int creditminamount;
    private int creditmaxamount;
    private String rate;
    private String apply;
    private String proof;
    private String remark;
    private String joincount;
    private String producttype;
    private String category;
    private String ratetype;
    private String comment;
    private String target;
    /**
     * The name defalutcreditdate is spelled the same way in its accessors, in toString and in both
     * parcel methods, so a rename has to touch all of them together.
     */
    private String defalutcreditdate;
    private String defaultmoney;
    private String imageclickid;
    private String defaulttarget;
    private String phone;
    /**
     * jumptype, androidtarget, target and defaulttarget are kept as raw text, and this class does
     * not interpret them.
     */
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
     * Nested list of ProductLiucheng, null unless set. It is parceled element by element through
     * each element's own writeToParcel.
     */
    private ArrayList<ProductLiucheng> process;
    private String applyexplain;
    private String ratearea;
    private String createdate;
    private String applyimagepath;
    private String applycondition;
    /**
     * The third int field, also 0 when unset, and written with writeInt near the end of the
     * parcel.
     */
    private int usetime;
    private String buttonname;
    /**
     * The last value in the parcel layout. Its elements are rebuilt with InterestList.CREATOR, so
     * the element type must stay Parcelable.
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

    /**
     * Returns the stored int directly. 0 means either unset or a real zero, and this class cannot
     * tell the two apart.
     */
    public int getCreditminamount() {
        return creditminamount;
    }

    public void setCreditminamount(int creditminamount) {
        this.creditminamount = creditminamount;
    }

    /**
     * Has the same 0 default as the minimum. A product read from a Parcel keeps exactly the ints
     * that were written.
     */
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
     * Returns the same list object that is stored, so adding or removing items through it changes
     * this product and what the next writeToParcel writes.
     */
    public ArrayList<InterestList> getInterest() {
        return interest;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show up
     * here. null is accepted.
     */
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
     * Shares the list the same way getInterest does: the stored process list itself is returned.
     */
    public ArrayList<ProductLiucheng> getProcess() {
        return process;
    }

    /**
     * Stores the given list reference as is. Passing null makes writeToParcel record a length of
     * -1.
     */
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

    /**
     * Returns 0 when usetime was never set or was parceled as 0.
     */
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

    /**
     * String fields are wrapped in single quotes, while the three ints and two lists are not.
     * Lists print through ArrayList.toString, which calls each element's toString, and null fields
     * print as null.
     */
    @Override
    public String toString() {
        return "ProductNew{" +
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
                ", interest=" + interest +
                '}';
    }


    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order, and the flags argument is not used. As an example
     * of the positional contract, suppose a new string were written after id but not read. Then
     * name would receive that new value, each later string would land one field late, and
     * creditminamount would be read from string data, corrupting the rest.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.fitpeople);
        parcel.writeString(this.templet);
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.creditdate);
        parcel.writeString(this.monthinterest);
        parcel.writeString(this.imagepath);
        parcel.writeString(this.interesttype);
        parcel.writeString(this.money);
        parcel.writeString(this.company);
        parcel.writeString(this.monthmoney);
        parcel.writeString(this.totalinterest);
        // The two credit bounds are ints placed between strings. Switching either side to a string
        // type without changing the other misaligns everything after it.
        parcel.writeInt(this.creditminamount);
        parcel.writeInt(this.creditmaxamount);
        parcel.writeString(this.rate);
        parcel.writeString(this.apply);
        parcel.writeString(this.proof);
        parcel.writeString(this.remark);
        parcel.writeString(this.joincount);
        parcel.writeString(this.producttype);
        parcel.writeString(this.category);
        parcel.writeString(this.ratetype);
        parcel.writeString(this.comment);
        parcel.writeString(this.target);
        parcel.writeString(this.defalutcreditdate);
        parcel.writeString(this.defaultmoney);
        parcel.writeString(this.imageclickid);
        parcel.writeString(this.defaulttarget);
        parcel.writeString(this.phone);
        parcel.writeString(this.jumptype);
        parcel.writeString(this.repaymenttype);
        parcel.writeString(this.tips);
        parcel.writeString(this.producttypeid);
        parcel.writeString(this.weixindetail);
        parcel.writeString(this.grouptype);
        parcel.writeString(this.androidtarget);
        parcel.writeString(this.templetid);
        parcel.writeString(this.weixinno);
        // A null process list is written as -1 and read back as null, while an empty list comes
        // back as an empty ArrayList.
        parcel.writeTypedList(this.process);
        parcel.writeString(this.applyexplain);
        parcel.writeString(this.ratearea);
        parcel.writeString(this.createdate);
        parcel.writeString(this.applyimagepath);
        parcel.writeString(this.applycondition);
        // usetime sits between applycondition and buttonname in both methods.
        parcel.writeInt(this.usetime);
        parcel.writeString(this.buttonname);
        // interest goes last, matching the last read in the Parcel constructor.
        parcel.writeTypedList(this.interest);
    }

    /**
     * Leaves every String and list null and every int at 0, so objects built this way and then
     * parceled carry those defaults.
     */
    public ProductNew() {
    }

    /**
     * Mirrors writeToParcel line for line. Each read consumes the next value, so this order is the
     * wire format and not just a matter of style.
     */
    protected ProductNew(Parcel in) {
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
        // The credit bounds must be read with readInt here because they were written with
        // writeInt.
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
        // createTypedArrayList returns null for a written length of -1, and otherwise a new
        // ArrayList filled by ProductLiucheng.CREATOR. The CREATOR must belong to the same type
        // that was written.
        this.process = in.createTypedArrayList(ProductLiucheng.CREATOR);
        this.applyexplain = in.readString();
        this.ratearea = in.readString();
        this.createdate = in.readString();
        this.applyimagepath = in.readString();
        this.applycondition = in.readString();
        // usetime is the third and last int in the layout.
        this.usetime = in.readInt();
        this.buttonname = in.readString();
        // Rebuilds interest with InterestList.CREATOR as the final read.
        this.interest = in.createTypedArrayList(InterestList.CREATOR);
    }

    /**
     * The entry point Android uses to rebuild a ProductNew from a Parcel or to size arrays. It
     * simply calls the protected constructor.
     */
    public static final Creator<ProductNew> CREATOR = new Creator<ProductNew>() {
        @Override
        public ProductNew createFromParcel(Parcel source) {
            return new ProductNew(source);
        }

        @Override
        public ProductNew[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the caller fills.
            return new ProductNew[size];
        }
    };
}
