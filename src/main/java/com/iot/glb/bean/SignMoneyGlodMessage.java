/*
 * Carries one user's full profile as a serializable value object: identity and contact data, work
 * and income answers, credit and insurance history, house and car details, review status, and the
 * sign, gold, money and link fields. Every field but signtime is a String, so numbers, dates and
 * yes/no answers are stored as text, and nothing here parses or validates them. Each setter stores
 * its argument as given and each getter returns the stored reference. Calls therefore need no
 * order, and an unset field reads as null, or 0 for signtime. Only toString does any work.
 */
package com.iot.glb.bean;

import java.io.Serializable;

/**
 * 用户信息（所有）
 *
 */
public class SignMoneyGlodMessage implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure; adding,
     * removing or retyping any field here changes it, and copies serialized before the change then
     * fail to deserialize with InvalidClassException.
     */
    private String name;//姓名
    private String imagepath;//头像
    /**
     * The getter returns this value in full; only toString replaces it with '***'.
     */
    private String mobile;//手机号
    /**
     * Stored without any length or format check, so an empty or partial value is kept as given.
     */
    private String idcard;//身份证号码
    /**
     * Held as text; the class does not map it to a city name.
     */
    private String citycode;//所在城市
    private String ismarry;//是否已婚

    /**
     * The codes are strings, so compare with equals("1") rather than numerically; a value outside
     * the listed three is stored just the same.
     */
    private String usertype; //是否企业： 1： 企业 ； 0：上班族 ；2：3连加

    private String education;//最后学历

    /**
     * Kept exactly as set; toString prints it masked.
     */
    private String password;//密码
    /**
     * The spelling is carried into getIncomepatton, setIncomepatton and the serialized form, so
     * renaming it touches every caller and breaks copies serialized earlier.
     */
    private String incomepatton;//收入模式
    /**
     * An amount held as text; any numeric parsing, and any failure on a non-numeric value, happens
     * in the caller.
     */
    private String income;//收入
    private String companytype;//公司性质
    private String currentlong;//在现公司工龄
    private String havareserfund;//是否存在公积金
    private String havaresersecur;//是否存在社保
    /**
     * Durations such as this one and licenselong are free text; the class records no unit for
     * them.
     */
    private String businesslong;//经营年限
    private String licenselong;//营业执照年限
    /**
     * A date held as text in whatever format the caller supplies; no conversion or check happens
     * here.
     */
    private String enterjour;//入职日期
    private String registaddress;//工商注册地址
    private String admissiontime;//入学时间
    /**
     * 学校
     */
    private String school;
    /**
     * This and the yes/no fields below store the answer as a string; the class defines no
     * constants for the accepted values, so callers must agree on them.
     */
    private String havacreditcard;//是否有信用卡
    private String successloan;//是否有成功贷款
    private String creditsituation;//征信情况
    private String havacommercialinsurance;//是否有商业保险
    private String lifeinsurancetype;//保险类型

    private String paymentmethod;//缴费方式
    private String commercialinsurancelong;//已交年限

    private String isself;//是否个人名下
    /**
     * The house fields below are independent of this answer; setting it neither clears nor
     * requires them.
     */
    private String havahouse;//是否有房产
    private String houseage;//房产年限
    /**
     * Held as text like carvalue below; no currency or unit is stored with it.
     */
    private String housevalue;//房产价值
    private String havehouselince;//是否有房产证
    private String houseaddress;//房产证地址

    /**
     * The car details that follow keep their values whatever havacar says; nothing in the class
     * clears them.
     */
    private String havacar;//是否有车
    private String vehicleaddress;//车辆上牌地
    private String carvalue;//车辆价值
    private String caruse;//车辆用途
    private String carage;//车辆已用年限

    /**
     * Neither timestamp changes by itself: calling another setter leaves modifytime as it was
     * unless the caller sets it too.
     */
    private String createtime;//创建时间
    private String modifytime;//修改时间
    /**
     * state, audit and remark are independent; nothing here keeps an audit result and its remark
     * in step.
     */
    private String state;//用户状态
    private String audit;//审核结果
    private String remark;//审核意见
    /**
     * This and the next two fields have no descriptive comment; like the rest they are plain text
     * with matching accessors and print in toString right after remark.
     */
    private String zhiyePosition;
    private String insuranceYear;
    private String monthPay;

    private String hasuncompletloan;
    /**
     * toString prints this value as stored; its masking covers only mobile, idcard and password.
     */
    private String cardno;
    /**
     * This and gold, money, signtime and percentage are not linked by any code here, so setting
     * one never adjusts another.
     */
    private String issign;//是否点击一键寄存
    /**
     * Both figures are text; rounding, currency formatting and arithmetic are left to whoever
     * writes or reads them.
     */
    private String gold;//提币金额
    private String money;//金额
    /**
     * The only primitive field: it starts at 0, so a new object cannot tell never-set from an
     * explicit zero, and toString prints it without quotes, e.g. signtime=3.
     */
    private int signtime;
    /**
     * No range check, so a value such as "120" or one carrying a '%' sign is stored unchanged.
     */
    private String percentage;//已存储百分比
    /**
     * Stored as given; no URL parsing or encoding takes place here.
     */
    private String inviteurl;//邀请好友地址
    /**
     * The name is used as spelled in getLucklyurl and setLucklyurl.
     */
    private String lucklyurl;

    /**
     * The accessors for the sign and link fields come first; the rest follow the field order from
     * name onward, with admissiontime and school moved to the end.
     */
    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Returns 0 for an object whose signtime was never set.
     */
    public int getSigntime() {
        return signtime;
    }

    /**
     * Any int is accepted, including negative values.
     */
    public void setSigntime(int signtime) {
        this.signtime = signtime;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }

    public String getInviteurl() {
        return inviteurl;
    }

    public void setInviteurl(String inviteurl) {
        this.inviteurl = inviteurl;
    }

    public String getLucklyurl() {
        return lucklyurl;
    }

    public void setLucklyurl(String lucklyurl) {
        this.lucklyurl = lucklyurl;
    }

    public String getName() {
        return name;
    }

    /**
     * Like every setter in this class it assigns directly, so passing null clears the field.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getIsmarry() {
        return ismarry;
    }

    public void setIsmarry(String ismarry) {
        this.ismarry = ismarry;
    }

    public String getUsertype() {
        return usertype;
    }

    public void setUsertype(String usertype) {
        this.usertype = usertype;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getIncomepatton() {
        return incomepatton;
    }

    public void setIncomepatton(String incomepatton) {
        this.incomepatton = incomepatton;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCompanytype() {
        return companytype;
    }

    public void setCompanytype(String companytype) {
        this.companytype = companytype;
    }

    public String getCurrentlong() {
        return currentlong;
    }

    public void setCurrentlong(String currentlong) {
        this.currentlong = currentlong;
    }

    public String getHavareserfund() {
        return havareserfund;
    }

    public void setHavareserfund(String havareserfund) {
        this.havareserfund = havareserfund;
    }

    public String getHavaresersecur() {
        return havaresersecur;
    }

    public void setHavaresersecur(String havaresersecur) {
        this.havaresersecur = havaresersecur;
    }

    public String getBusinesslong() {
        return businesslong;
    }

    public void setBusinesslong(String businesslong) {
        this.businesslong = businesslong;
    }

    public String getLicenselong() {
        return licenselong;
    }

    public void setLicenselong(String licenselong) {
        this.licenselong = licenselong;
    }

    public String getEnterjour() {
        return enterjour;
    }

    public void setEnterjour(String enterjour) {
        this.enterjour = enterjour;
    }

    public String getRegistaddress() {
        return registaddress;
    }

    public void setRegistaddress(String registaddress) {
        this.registaddress = registaddress;
    }

    public String getHavacreditcard() {
        return havacreditcard;
    }

    public void setHavacreditcard(String havacreditcard) {
        this.havacreditcard = havacreditcard;
    }

    public String getSuccessloan() {
        return successloan;
    }

    public void setSuccessloan(String successloan) {
        this.successloan = successloan;
    }

    public String getCreditsituation() {
        return creditsituation;
    }

    public void setCreditsituation(String creditsituation) {
        this.creditsituation = creditsituation;
    }

    public String getHavacommercialinsurance() {
        return havacommercialinsurance;
    }

    public void setHavacommercialinsurance(String havacommercialinsurance) {
        this.havacommercialinsurance = havacommercialinsurance;
    }

    public String getLifeinsurancetype() {
        return lifeinsurancetype;
    }

    public void setLifeinsurancetype(String lifeinsurancetype) {
        this.lifeinsurancetype = lifeinsurancetype;
    }

    public String getPaymentmethod() {
        return paymentmethod;
    }

    public void setPaymentmethod(String paymentmethod) {
        this.paymentmethod = paymentmethod;
    }

    public String getCommercialinsurancelong() {
        return commercialinsurancelong;
    }

    public void setCommercialinsurancelong(String commercialinsurancelong) {
        this.commercialinsurancelong = commercialinsurancelong;
    }

    public String getIsself() {
        return isself;
    }

    public void setIsself(String isself) {
        this.isself = isself;
    }

    public String getHavahouse() {
        return havahouse;
    }

    public void setHavahouse(String havahouse) {
        this.havahouse = havahouse;
    }

    public String getHouseage() {
        return houseage;
    }

    public void setHouseage(String houseage) {
        this.houseage = houseage;
    }

    public String getHousevalue() {
        return housevalue;
    }

    public void setHousevalue(String housevalue) {
        this.housevalue = housevalue;
    }

    public String getHavehouselince() {
        return havehouselince;
    }

    public void setHavehouselince(String havehouselince) {
        this.havehouselince = havehouselince;
    }

    public String getHouseaddress() {
        return houseaddress;
    }

    public void setHouseaddress(String houseaddress) {
        this.houseaddress = houseaddress;
    }

    public String getHavacar() {
        return havacar;
    }

    public void setHavacar(String havacar) {
        this.havacar = havacar;
    }

    public String getVehicleaddress() {
        return vehicleaddress;
    }

    public void setVehicleaddress(String vehicleaddress) {
        this.vehicleaddress = vehicleaddress;
    }

    public String getCarvalue() {
        return carvalue;
    }

    public void setCarvalue(String carvalue) {
        this.carvalue = carvalue;
    }

    public String getCaruse() {
        return caruse;
    }

    public void setCaruse(String caruse) {
        this.caruse = caruse;
    }

    public String getCarage() {
        return carage;
    }

    public void setCarage(String carage) {
        this.carage = carage;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAudit() {
        return audit;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getZhiyePosition() {
        return zhiyePosition;
    }

    public void setZhiyePosition(String zhiyePosition) {
        this.zhiyePosition = zhiyePosition;
    }

    public String getInsuranceYear() {
        return insuranceYear;
    }

    public void setInsuranceYear(String insuranceYear) {
        this.insuranceYear = insuranceYear;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public String getHasuncompletloan() {
        return hasuncompletloan;
    }

    public void setHasuncompletloan(String hasuncompletloan) {
        this.hasuncompletloan = hasuncompletloan;
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    /**
     * These two accessors sit after cardno although their fields are declared among the employment
     * data; the position has no effect on behavior.
     */
    public String getAdmissiontime() {
        return admissiontime;
    }

    public void setAdmissiontime(String admissiontime) {
        this.admissiontime = admissiontime;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * Lists every field, with password, idcard and mobile masked, in an order that differs from the
     * declarations. A new field must be added here by hand or it will not appear. A null field
     * prints as name='null'.
     */
    @Override
    public String toString() {
        // The masking ternary yields "***" for any non-null value, even an empty string, so
        // mobile="" prints mobile='***' and the output hides whether the value was blank.
        return "SignMoneyGlodMessage{" +
                "name='" + name + '\'' +
                ", imagepath='" + imagepath + '\'' +
                ", mobile='" + (mobile == null ? null : "***") + '\'' +
                ", idcard='" + (idcard == null ? null : "***") + '\'' +
                ", citycode='" + citycode + '\'' +
                ", ismarry='" + ismarry + '\'' +
                ", usertype='" + usertype + '\'' +
                ", education='" + education + '\'' +
                ", password='" + (password == null ? null : "***") + '\'' +
                ", incomepatton='" + incomepatton + '\'' +
                ", income='" + income + '\'' +
                ", companytype='" + companytype + '\'' +
                ", currentlong='" + currentlong + '\'' +
                ", havareserfund='" + havareserfund + '\'' +
                ", havaresersecur='" + havaresersecur + '\'' +
                ", businesslong='" + businesslong + '\'' +
                ", licenselong='" + licenselong + '\'' +
                ", enterjour='" + enterjour + '\'' +
                ", registaddress='" + registaddress + '\'' +
                ", havacreditcard='" + havacreditcard + '\'' +
                ", successloan='" + successloan + '\'' +
                ", creditsituation='" + creditsituation + '\'' +
                ", havacommercialinsurance='" + havacommercialinsurance + '\'' +
                ", lifeinsurancetype='" + lifeinsurancetype + '\'' +
                ", paymentmethod='" + paymentmethod + '\'' +
                ", commercialinsurancelong='" + commercialinsurancelong + '\'' +
                ", isself='" + isself + '\'' +
                ", havahouse='" + havahouse + '\'' +
                ", houseage='" + houseage + '\'' +
                ", housevalue='" + housevalue + '\'' +
                ", havehouselince='" + havehouselince + '\'' +
                ", houseaddress='" + houseaddress + '\'' +
                ", havacar='" + havacar + '\'' +
                ", vehicleaddress='" + vehicleaddress + '\'' +
                ", carvalue='" + carvalue + '\'' +
                ", caruse='" + caruse + '\'' +
                ", carage='" + carage + '\'' +
                ", createtime='" + createtime + '\'' +
                ", modifytime='" + modifytime + '\'' +
                ", state='" + state + '\'' +
                ", audit='" + audit + '\'' +
                ", remark='" + remark + '\'' +
                ", zhiyePosition='" + zhiyePosition + '\'' +
                ", insuranceYear='" + insuranceYear + '\'' +
                ", monthPay='" + monthPay + '\'' +
                ", hasuncompletloan='" + hasuncompletloan + '\'' +
                ", cardno='" + cardno + '\'' +
                ", admissiontime='" + admissiontime + '\'' +
                ", school='" + school + '\'' +
                ", issign='" + issign + '\'' +
                ", gold='" + gold + '\'' +
                ", money='" + money + '\'' +
                ", signtime=" + signtime +
                ", percentage='" + percentage + '\'' +
                ", inviteurl='" + inviteurl + '\'' +
                ", lucklyurl='" + lucklyurl + '\'' +
                '}';
    }
}
