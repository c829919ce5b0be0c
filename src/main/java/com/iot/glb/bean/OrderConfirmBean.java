/*
 * A Serializable holder for nine string values of a confirmed order: application id, card number,
 * creation time, periods, monthly date, planned loan and monthly repayment amounts, repay type and
 * the amount paid to the account. It has no logic beyond accessors and a toString that prints all
 * nine fields in declaration order.
 */
package com.iot.glb.bean;

import java.io.Serializable;

/**
 * 确认订单
 */

public class OrderConfirmBean implements Serializable{
	/**
	 * Keeping this version fixed lets instances serialized before a compatible field change still
	 * deserialize.
	 */
	private static final long serialVersionUID = -8531037298368182482L;
	private String applyId;
	private String cardNo;
	private String createTime;
	private String loanPeriods;
	private String planDateInMonth;
	/**
	 * planLoanAmount, planRepayAmountInMonth and toAccountAmount are text, not numbers. Sums or
	 * comparisons need parsing, and an unset value is null, not zero.
	 */
	private String planLoanAmount;
	private String planRepayAmountInMonth;
	private String repayType;
	private String toAccountAmount;
	public String getApplyId() {
		return applyId;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLoanPeriods() {
		return loanPeriods;
	}

	public void setLoanPeriods(String loanPeriods) {
		this.loanPeriods = loanPeriods;
	}

	public String getPlanDateInMonth() {
		return planDateInMonth;
	}

	public void setPlanDateInMonth(String planDateInMonth) {
		this.planDateInMonth = planDateInMonth;
	}

	public String getPlanLoanAmount() {
		return planLoanAmount;
	}

	public void setPlanLoanAmount(String planLoanAmount) {
		this.planLoanAmount = planLoanAmount;
	}

	public String getPlanRepayAmountInMonth() {
		return planRepayAmountInMonth;
	}

	public void setPlanRepayAmountInMonth(String planRepayAmountInMonth) {
		this.planRepayAmountInMonth = planRepayAmountInMonth;
	}

	public String getRepayType() {
		return repayType;
	}

	public void setRepayType(String repayType) {
		this.repayType = repayType;
	}

	public String getToAccountAmount() {
		return toAccountAmount;
	}

	public void setToAccountAmount(String toAccountAmount) {
		this.toAccountAmount = toAccountAmount;
	}

	@Override
	public String toString() {
		return "OrderConfirmBean{" +
				"applyId='" + applyId + '\'' +
				", cardNo='" + cardNo + '\'' +
				", createTime='" + createTime + '\'' +
				", loanPeriods='" + loanPeriods + '\'' +
				", planDateInMonth='" + planDateInMonth + '\'' +
				", planLoanAmount='" + planLoanAmount + '\'' +
				", planRepayAmountInMonth='" + planRepayAmountInMonth + '\'' +
				", repayType='" + repayType + '\'' +
				", toAccountAmount='" + toAccountAmount + '\'' +
				'}';
	}
}
