/*
 * Fixed set of statistics event entries, each holding a display name, a numeric string and a code
 * string, with a reverse lookup from code to name.
 */
package com.iot.glb.utils;

public enum StatisticsCode {
	/**
	 * Arguments are in the order (name, no, code), so the second value is the number and the third
	 * is the code, matching the constructor below.
	 */
	GoTie("去提额", "1","GoTie"),

	HomeLab("首页广告", "2","HomeLab"),

	BorrowMoney("我要借钱", "3","BorrowMoney"),

	HotLoan("热门贷款", "4","HotLoan"),

	MineBill_home("我的账单首页", "5","MineBill_home"),

	Mine("个人中心", "6","Mine"),

	Mine_xiaoxi("消息", "7","Mine_xiaoxi"),

	MineApply("我的申请", "8","MineApply"),

	Mine_bill("我的账单", "9","Mine_bill"),

	Liuyan("我要留言", "34","Liuyan"),

	ApplyPhone("申请进度电话", "31","ApplyPhone"),

	;
	
	private String name;
	private String code;
	private String no;

	/**
	 * The constructor takes no before code, the opposite of the field order, so new entries must
	 * put the numeric string second.
	 */
	StatisticsCode(String name, String no, String code) {
		this.name = name;
		this.no = no;
		this.code = code;
	}

	public String getName() {
		return name;
	}


	/**
	 * Enum constants are single shared instances, so any setter here changes that entry for every
	 * user of it for the rest of the process.
	 */
	public void setName(String name) {
		this.name = name;
	}


	public String getCode() {
		return code;
	}


	public void setCode(String code) {
		this.code = code;
	}


	public String getNo() {
		return no;
	}


	public void setNo(String no) {
		this.no = no;
	}

	/**
	 * Linear scan over all entries comparing code exactly and case-sensitively; it returns the
	 * first match's name, or null when no code matches or code is null.
	 */
	public static String findNameByCode(String code){
		StatisticsCode[] codes = StatisticsCode.values();
		String name = null;
		for (StatisticsCode statisticsCode: codes){
			if(statisticsCode.getCode().equals(code)){
				name = statisticsCode.name;
				break;
			}
		}
		return name;
	}
}
