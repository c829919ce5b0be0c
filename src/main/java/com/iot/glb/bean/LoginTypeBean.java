/*
 * Holds one login command description as fourteen fields: thirteen strings plus a list of
 * LoginFields entries. Every field is read and written through a plain getter and setter, with no
 * checks, defaults or derived values. Because the class is Serializable, Java serialization can
 * write a whole instance only if every LoginFields element in the list can be serialized as well.
 */
package com.iot.glb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginTypeBean implements Serializable{
	/**
	 * This is the fixed serialization version. Changing it makes data written by the current class
	 * fail to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -1767534894644967960L;
	private String bankid;//bankid
	private String category;
	private String cmdid;//命令id
	private String cmdname;
	private String cmdtype;
	private String id;
	/**
	 * The getter returns this same list object, and the setter stores the caller's list without
	 * copying it. Changes made through either reference therefore show up in this bean. The field
	 * stays null until the setter is called.
	 */
	private ArrayList<LoginFields> logincmdfields;
	private String logintarget;
	private String tasksubtype;
	private String tasksubtypedesc;
	private String tasktype;
	private String tasktypedesc;
	private String version;
	/**
	 * This field is separate from tasksubtype, and the two names differ only in letter case.
	 * setTaskSubType and setTasksubtype each update only their own field, and neither value is
	 * copied to the other.
	 */
	private String taskSubType;
	public String getBankid() {
		return bankid;
	}

	public void setBankid(String bankid) {
		this.bankid = bankid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCmdid() {
		return cmdid;
	}

	public void setCmdid(String cmdid) {
		this.cmdid = cmdid;
	}

	public String getCmdname() {
		return cmdname;
	}

	public void setCmdname(String cmdname) {
		this.cmdname = cmdname;
	}

	public String getCmdtype() {
		return cmdtype;
	}

	public void setCmdtype(String cmdtype) {
		this.cmdtype = cmdtype;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<LoginFields> getLogincmdfields() {
		return logincmdfields;
	}

	public void setLogincmdfields(ArrayList<LoginFields> logincmdfields) {
		this.logincmdfields = logincmdfields;
	}

	public String getLogintarget() {
		return logintarget;
	}

	public void setLogintarget(String logintarget) {
		this.logintarget = logintarget;
	}

	public String getTasksubtype() {
		return tasksubtype;
	}

	public void setTasksubtype(String tasksubtype) {
		this.tasksubtype = tasksubtype;
	}

	public String getTasksubtypedesc() {
		return tasksubtypedesc;
	}

	public void setTasksubtypedesc(String tasksubtypedesc) {
		this.tasksubtypedesc = tasksubtypedesc;
	}

	public String getTasktype() {
		return tasktype;
	}

	public void setTasktype(String tasktype) {
		this.tasktype = tasktype;
	}

	public String getTasktypedesc() {
		return tasktypedesc;
	}

	public void setTasktypedesc(String tasktypedesc) {
		this.tasktypedesc = tasktypedesc;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getTaskSubType() {
		return taskSubType;
	}

	public void setTaskSubType(String taskSubType) {
		this.taskSubType = taskSubType;
	}

	@Override
	public String toString() {
		return "LoginTypeBean{" +
				"bankid='" + bankid + '\'' +
				", category='" + category + '\'' +
				", cmdid='" + cmdid + '\'' +
				", cmdname='" + cmdname + '\'' +
				", cmdtype='" + cmdtype + '\'' +
				", id='" + id + '\'' +
				", logincmdfields=" + logincmdfields +
				", logintarget='" + logintarget + '\'' +
				", tasksubtype='" + tasksubtype + '\'' +
				", tasksubtypedesc='" + tasksubtypedesc + '\'' +
				", tasktype='" + tasktype + '\'' +
				", tasktypedesc='" + tasktypedesc + '\'' +
				", version='" + version + '\'' +
				'}';
	}
}
