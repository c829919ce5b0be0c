/*
 * Holds one row of a loan or product list: identifiers used to choose a destination, the product
 * name, tag, image and amount, several state and status fields, contact numbers and instalment
 * descriptors. Every one of its 25 fields is a String, so amounts and counts must be parsed by
 * whoever uses them. It is Serializable, so a whole row, all 25 fields included, can pass through
 * Java serialization. Access is through plain getters and setters with no validation.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class LoanList implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it makes rows written under the old value
     * fail to load with InvalidClassException, while adding fields under the same id stays
     * compatible.
     */
    private static final long serialVersionUID = 4648168170535551360L;
    private String id; //  用于跳转的id
    private String orderid; //  用于判断跳转的标识
    private String imagepath;     //  商品图片
    private String productname;   // 产品名称
    private String producttag;    // 产品标签
    private String money;     //  商品金额
    private String state;     // 产品状态
    private String status;    //  产品审批状态
    private String producturl;   //  如果审批通过就跳到这个url
    private String createtime; //  申请时间
    private String custphone; //公司的电话,
    private String loandescribe; //关于分期的描述的字段
    private String day;   //分期月数
    private String moneytype;  // 直接还款方式的显示类型的ID
    private String termtype; // 每期还款的期数ID
    private String userbstate; //第三个状态
    private String billstate;   // 账单查询第一个
    private String drstate;   //  账单查询第二个
    private String weixinno; // 微信公共号
    private String creditorphone;
    private String loanpurpose;  // 借款目的
    private String loanamount;
    private String loanlong;
    private String ratetype;
    private String source;

    public String getBillstate() {
        return billstate;
    }

    public void setBillstate(String billstate) {
        this.billstate = billstate;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getProducttag() {
        return producttag;
    }

    public void setProducttag(String producttag) {
        this.producttag = producttag;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Kept as text exactly as given, for example "3000.00". Summing rows needs parsing first, and
     * new BigDecimal(money) keeps the cents exact where a double would not.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getDay() {
        return day;
    }

    /**
     * A month count such as "12" must go through Integer.parseInt before any arithmetic, and null
     * or "" throws NumberFormatException there.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getProducturl() {
        return producturl;
    }

    public void setProducturl(String producturl) {
        this.producturl = producturl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCustphone() {
        return custphone;
    }

    public void setCustphone(String custphone) {
        this.custphone = custphone;
    }

    public String getLoandescribe() {
        return loandescribe;
    }

    public void setLoandescribe(String loandescribe) {
        this.loandescribe = loandescribe;
    }

    public String getMoneytype() {
        return moneytype;
    }

    public void setMoneytype(String moneytype) {
        this.moneytype = moneytype;
    }

    public String getTermtype() {
        return termtype;
    }

    public void setTermtype(String termtype) {
        this.termtype = termtype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // No uniqueness check is done. equals and hashCode are not overridden here, so two rows
        // with the same id are separate entries in a HashSet.
        this.id = id;
    }

    public String getUserbstate() {
        return userbstate;
    }

    public void setUserbstate(String userbstate) {
        this.userbstate = userbstate;
    }

    public String getDrstate() {
        return drstate;
    }

    public void setDrstate(String drstate) {
        this.drstate = drstate;
    }

    public String getWeixinno() {
        return weixinno;
    }

    public void setWeixinno(String weixinno) {
        this.weixinno = weixinno;
    }

    public String getCreditorphone() {
        return creditorphone;
    }

    public void setCreditorphone(String creditorphone) {
        this.creditorphone = creditorphone;
    }

    public String getLoanpurpose() {
        return loanpurpose;
    }

    public void setLoanpurpose(String loanpurpose) {
        this.loanpurpose = loanpurpose;
    }

    /**
     * This getter and the three after it have no matching setters in this class. On a new instance
     * their fields are null, and they hold values only when filled by deserialization or
     * reflection.
     */
    public String getLoanamount() {
        return loanamount;
    }

    public String getLoanlong() {
        return loanlong;
    }

    public String getRatetype() {
        return ratetype;
    }

    public String getSource() {
        return source;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    @Override
    public String toString() {
        return "LoanList{" +
            "id='" + id + '\'' +
            ", orderid='" + orderid + '\'' +
            ", imagepath='" + imagepath + '\'' +
            ", productname='" + productname + '\'' +
            ", producttag='" + producttag + '\'' +
            ", money='" + money + '\'' +
            ", state='" + state + '\'' +
            ", status='" + status + '\'' +
            ", producturl='" + producturl + '\'' +
            ", createtime='" + createtime + '\'' +
            ", custphone='" + custphone + '\'' +
            ", loandescribe='" + loandescribe + '\'' +
            ", day='" + day + '\'' +
            ", moneytype='" + moneytype + '\'' +
            ", termtype='" + termtype + '\'' +
            ", userbstate='" + userbstate + '\'' +
            ", billstate='" + billstate + '\'' +
            ", drstate='" + drstate + '\'' +
            ", weixinno='" + weixinno + '\'' +
            ", creditorphone='" + creditorphone + '\'' +
            ", loanpurpose='" + loanpurpose + '\'' +
            '}';
    }
}
