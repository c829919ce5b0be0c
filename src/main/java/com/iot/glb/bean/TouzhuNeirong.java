/*
 * Serializable record of one entry: remark text, creation time in raw and string form, a type
 * code, the joined amount, a sorting word and a result amount, all held as strings.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class TouzhuNeirong implements Serializable {
	/**
	 * Fixed, so adding fields keeps copies serialized earlier readable; changing the number makes
	 * them fail to deserialize.
	 */
	private static final long serialVersionUID = -6467161966760340569L;
	/**
	 * Codes for type, held as strings; compare with TYPE_WIN.equals(type), since == on strings
	 * tests identity.
	 */
	public static final String TYPE_WIN = "2";
	public static final String TYPE_LOSE = "1";

	public static final String TYPE_UN_END = "0";
	/**
	 * remark : 竞猜冠军投注5000.00币
	 * createtime :
	 */

	private String remark;
	private String createtime;

	/**
	 * Holds one of the TYPE_ codes above by convention only; the setter accepts any string.
	 */
	private String type;

	private String joingold;

	private String srotingWord;
	private String createtimestr;
	private String resultgold;

	public String getResultgold() {
		return resultgold;
	}

	public void setResultgold(String resultgold) {
		this.resultgold = resultgold;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getJoingold() {
		return joingold;
	}

	public void setJoingold(String joingold) {
		this.joingold = joingold;
	}

	public String getSrotingWord() {
		return srotingWord;
	}

	public void setSrotingWord(String srotingWord) {
		this.srotingWord = srotingWord;
	}

	public String getCreatetimestr() {
		return createtimestr;
	}

	public void setCreatetimestr(String createtimestr) {
		this.createtimestr = createtimestr;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	@Override
	public String toString() {
		// Prints only remark and createtime; type, the amounts and the other fields are left out.
		return "TouzhuNeirong{" +
				"remark='" + remark + '\'' +
				", createtime='" + createtime + '\'' +
				'}';
	}
}
