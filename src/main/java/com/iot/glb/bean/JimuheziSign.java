/*
 * Holds the values for one signing step: credit amount, monthly amount, amount actually received,
 * service fee, the result_url to jump to, and a title. All of them are strings, so they keep the
 * exact text they were given and must be parsed before any arithmetic.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class JimuheziSign implements Serializable{
	/**
	 * 极贷款签署参数
	 */
	private static final long serialVersionUID = 6939668260676026071L;
	
	private String balance; //授信金额
	private String monthBalance; //月额度
	private String realBalance; //实际到账
	private String serviceFee; //服务费
	private String result_url; //面签跳转地址
	private String title;
	
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public String getMonthBalance() {
		return monthBalance;
	}
	public void setMonthBalance(String monthBalance) {
		this.monthBalance = monthBalance;
	}
	/**
	 * realBalance is independent of balance and serviceFee here; nothing in this class derives it
	 * from them or checks that the three agree.
	 */
	public String getRealBalance() {
		return realBalance;
	}
	public void setRealBalance(String realBalance) {
		this.realBalance = realBalance;
	}
	public String getServiceFee() {
		return serviceFee;
	}
	public void setServiceFee(String serviceFee) {
		this.serviceFee = serviceFee;
	}
	public String getResult_url() {
		return result_url;
	}
	public void setResult_url(String result_url) {
		this.result_url = result_url;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "JimuheziSign{balance='" + balance + "', monthBalance='" + monthBalance
				+ "', realBalance='" + realBalance + "', serviceFee='" + serviceFee + "', result_url='"
				+ result_url + "', title='" + title + "'}";
	}
	
	
}
