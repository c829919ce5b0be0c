/*
 * Holds one loan application record: requested amount, term, purpose, instalment count and amount,
 * state flags, several URLs and message texts, and a nested UserBorrower in loanformitem. Every
 * field except loanformitem is a String, so a value such as loanamount = "5000" must be parsed,
 * for example with Integer.parseInt, before any arithmetic, and a blank or non-numeric value then
 * throws NumberFormatException. The class is Serializable, so the whole record, including
 * loanformitem, can pass through Java serialization. Access is through plain getters and setters
 * with no checks, and toString dumps all 28 fields for logging.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class LoanDetail implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it makes data serialized under the old
     * value fail with InvalidClassException. Adding fields while keeping the id stays compatible,
     * and new fields read back as null from older data.
     */
    private static final long serialVersionUID = -2069049965453452927L;
    private String id; //主键
    private String producttypeId;  // 产品类别ID
    private String loanamount; // 申请金额
    private String createtime;  // 申请时间
    private String loanlong; //申请借款时长
    private String loanpurpose;//申请借款用途
    private String repaymentmonth;   // 分期还款期数
    private String repaymentamount; //分期还款金额
    private String userbstate; // 借款当前的状态
    private String loanformorder;  // 申请借款时生产的id
    private String imagepath;  // 商品图片的url
    private String creditorphone;
    private String ratetype;
    private String source;  // 产品来源
    private String userpress;   //UserPress  跳到签招的标识
    private String producttype;  // 产品类别
    private String androidpaymenturl;
    /**
     * When this object is serialized, loanformitem is serialized with it, so a non-null value must
     * be of a serializable type or writeObject throws NotSerializableException.
     */
    private UserBorrower loanformitem; //签招需要的字段

    private String instruction; // 强制用户查看文字说明
    private String isprompt;  // 是否提示信息的标示
    private String largeloan; // 是否大额贷款的标示
    private String refproductid;
    private String otherurl;  // 极贷款  签署的url
    private String othercomment;//公有的字段 放置极贷款签署参数
    private String strategyurl; //申请帮助链接
    private String successinfo; //申请成功描述
    private String failinfo;  // 申请失败描述
    private String jumptype;
    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getAndroidpaymenturl() {
        return androidpaymenturl;
    }

    public void setAndroidpaymenturl(String androidpaymenturl) {
        this.androidpaymenturl = androidpaymenturl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRatetype() {
        return ratetype;
    }

    public void setRatetype(String ratetype) {
        this.ratetype = ratetype;
    }

    public String getProducttypeId() {
        return producttypeId;
    }

    public void setProducttypeId(String producttypeId) {
        this.producttypeId = producttypeId;
    }

    public String getLoanamount() {
        return loanamount;
    }

    /**
     * Stores the amount text exactly as given; nothing here checks that it is numeric, so "5000"
     * and "abc" are accepted alike.
     */
    public void setLoanamount(String loanamount) {
        this.loanamount = loanamount;
    }

    public String getLoanlong() {
        return loanlong;
    }

    public void setLoanlong(String loanlong) {
        this.loanlong = loanlong;
    }

    public String getLoanpurpose() {
        return loanpurpose;
    }

    public void setLoanpurpose(String loanpurpose) {
        this.loanpurpose = loanpurpose;
    }

    public String getRepaymentmonth() {
        return repaymentmonth;
    }

    /**
     * The instalment count is also text. A value such as "12" needs Integer.parseInt before use,
     * and an empty string or null throws NumberFormatException there.
     */
    public void setRepaymentmonth(String repaymentmonth) {
        this.repaymentmonth = repaymentmonth;
    }

    public String getRepaymentamount() {
        return repaymentamount;
    }

    public void setRepaymentamount(String repaymentamount) {
        this.repaymentamount = repaymentamount;
    }

    public String getUserbstate() {
        return userbstate;
    }

    public void setUserbstate(String userbstate) {
        this.userbstate = userbstate;
    }

    public UserBorrower getLoanformitem() {
        return loanformitem;
    }

    /**
     * Keeps the reference itself, not a copy, so later changes to that UserBorrower object also
     * show through this LoanDetail.
     */
    public void setLoanformitem(UserBorrower loanformitem) {
        this.loanformitem = loanformitem;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getLoanformorder() {
        return loanformorder;
    }

    public void setLoanformorder(String loanformorder) {
        this.loanformorder = loanformorder;
    }
    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getCreditorphone() {
        return creditorphone;
    }

    public void setCreditorphone(String creditorphone) {
        this.creditorphone = creditorphone;
    }

    public String getUserpress() {
        return userpress;
    }

    public void setUserpress(String userpress) {
        this.userpress = userpress;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getIsprompt() {
        return isprompt;
    }

    public void setIsprompt(String isprompt) {
        this.isprompt = isprompt;
    }

    public String getLargeloan() {
        return largeloan;
    }

    public void setLargeloan(String largeloan) {
        this.largeloan = largeloan;
    }

    public String getRefproductid() {
        return refproductid;
    }

    public void setRefproductid(String refproductid) {
        this.refproductid = refproductid;
    }

    public String getOtherurl() {
        return otherurl;
    }

    public void setOtherurl(String otherurl) {
        this.otherurl = otherurl;
    }

    public String getOthercomment() {
        return othercomment;
    }

    public void setOthercomment(String othercomment) {
        this.othercomment = othercomment;
    }

    public String getStrategyurl() {
        return strategyurl;
    }

    public void setStrategyurl(String strategyurl) {
        this.strategyurl = strategyurl;
    }

    public String getSuccessinfo() {
        return successinfo;
    }

    public void setSuccessinfo(String successinfo) {
        this.successinfo = successinfo;
    }

    public String getFailinfo() {
        return failinfo;
    }

    public void setFailinfo(String failinfo) {
        this.failinfo = failinfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // No null or format check is done. equals and hashCode are not overridden here, so two
        // LoanDetail objects with the same id are still different objects to collections.
        this.id = id;
    }

    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    @Override
    public String toString() {
        return "LoanDetail{" +
            "id='" + id + '\'' +
            ", producttypeId='" + producttypeId + '\'' +
            ", loanamount='" + loanamount + '\'' +
            ", createtime='" + createtime + '\'' +
            ", loanlong='" + loanlong + '\'' +
            ", loanpurpose='" + loanpurpose + '\'' +
            ", repaymentmonth='" + repaymentmonth + '\'' +
            ", repaymentamount='" + repaymentamount + '\'' +
            ", userbstate='" + userbstate + '\'' +
            ", loanformorder='" + loanformorder + '\'' +
            ", imagepath='" + imagepath + '\'' +
            ", creditorphone='" + creditorphone + '\'' +
            ", ratetype='" + ratetype + '\'' +
            ", source='" + source + '\'' +
            ", userpress='" + userpress + '\'' +
            ", producttype='" + producttype + '\'' +
            ", androidpaymenturl='" + androidpaymenturl + '\'' +
            ", instruction='" + instruction + '\'' +
            ", isprompt='" + isprompt + '\'' +
            ", largeloan='" + largeloan + '\'' +
            ", refproductid='" + refproductid + '\'' +
            ", otherurl='" + otherurl + '\'' +
            ", othercomment='" + othercomment + '\'' +
            ", strategyurl='" + strategyurl + '\'' +
            ", successinfo='" + successinfo + '\'' +
            ", failinfo='" + failinfo + '\'' +
            ", jumptype='" + jumptype + '\'' +
            ", loanformitem=" + loanformitem +
            '}';
    }
}
