/*
 * Holds eighteen string values for one loan order: identity, order id, amounts, terms, repayment
 * day, status, mobile number, bank card and two agreement links. It has only getters, setters and
 * a toString. It implements neither Serializable nor Parcelable, so as it stands it cannot be put
 * into a Bundle or Intent; its values would have to be copied out first.
 */
package com.iot.glb.bean;

public class MeijConfirmBean {
	private String idNo;
	private String channelOrderId;
	private String loanRepayDay;
	/**
	 * applyAmt, arrivalAmt, loanAmt and loanRepayAmt are stored as text, and nothing here checks
	 * or converts them. Any arithmetic or formatting happens in the code that reads them, and an
	 * unset amount is null rather than zero.
	 */
	private String applyAmt;
	private String arrivalAmt;
	private String loanAmt;
	private String loanRepayAmt;
	private String name;
	private String loanTime;
	private String orderLoanStatus;
	/**
	 * loanDays, realTerm and applyTerm are also plain strings, so a term such as "12" is kept
	 * exactly as it was set.
	 */
	private String loanDays;
	private String realTerm;
	private String applyTerm;
	private String mobile;//电话
	private String bankname;//银行名称
	private String cardno;//卡号
	/**
	 * protocolurl and protocolurl2 are independent fields: setting one leaves the other null until
	 * it is set itself.
	 */
	private String protocolurl;//协议
	private String protocolurl2;

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public String getLoanRepayDay() {
		return loanRepayDay;
	}

	public void setLoanRepayDay(String loanRepayDay) {
		this.loanRepayDay = loanRepayDay;
	}

	public String getApplyAmt() {
		return applyAmt;
	}

	public void setApplyAmt(String applyAmt) {
		this.applyAmt = applyAmt;
	}

	public String getArrivalAmt() {
		return arrivalAmt;
	}

	public void setArrivalAmt(String arrivalAmt) {
		this.arrivalAmt = arrivalAmt;
	}

	public String getLoanAmt() {
		return loanAmt;
	}

	public void setLoanAmt(String loanAmt) {
		this.loanAmt = loanAmt;
	}

	public String getLoanRepayAmt() {
		return loanRepayAmt;
	}

	public void setLoanRepayAmt(String loanRepayAmt) {
		this.loanRepayAmt = loanRepayAmt;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLoanTime() {
		return loanTime;
	}

	public void setLoanTime(String loanTime) {
		this.loanTime = loanTime;
	}

	public String getOrderLoanStatus() {
		return orderLoanStatus;
	}

	public void setOrderLoanStatus(String orderLoanStatus) {
		this.orderLoanStatus = orderLoanStatus;
	}

	public String getLoanDays() {
		return loanDays;
	}

	public void setLoanDays(String loanDays) {
		this.loanDays = loanDays;
	}

	public String getRealTerm() {
		return realTerm;
	}

	public void setRealTerm(String realTerm) {
		this.realTerm = realTerm;
	}

	public String getApplyTerm() {
		return applyTerm;
	}

	public void setApplyTerm(String applyTerm) {
		this.applyTerm = applyTerm;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getProtocolurl() {
		return protocolurl;
	}

	public void setProtocolurl(String protocolurl) {
		this.protocolurl = protocolurl;
	}

	public String getProtocolurl2() {
		return protocolurl2;
	}

	public void setProtocolurl2(String protocolurl2) {
		this.protocolurl2 = protocolurl2;
	}

	/**
	 * Prints all eighteen fields in declaration order, with unset ones shown as the text null.
	 */
	@Override
	public String toString() {
		return "MeijConfirmBean{" +
				"idNo='" + idNo + '\'' +
				", channelOrderId='" + channelOrderId + '\'' +
				", loanRepayDay='" + loanRepayDay + '\'' +
				", applyAmt='" + applyAmt + '\'' +
				", arrivalAmt='" + arrivalAmt + '\'' +
				", loanAmt='" + loanAmt + '\'' +
				", loanRepayAmt='" + loanRepayAmt + '\'' +
				", name='" + name + '\'' +
				", loanTime='" + loanTime + '\'' +
				", orderLoanStatus='" + orderLoanStatus + '\'' +
				", loanDays='" + loanDays + '\'' +
				", realTerm='" + realTerm + '\'' +
				", applyTerm='" + applyTerm + '\'' +
				", mobile='" + mobile + '\'' +
				", bankname='" + bankname + '\'' +
				", cardno='" + cardno + '\'' +
				", protocolurl='" + protocolurl + '\'' +
				", protocolurl2='" + protocolurl2 + '\'' +
				'}';
	}
}
