/*
 * A Serializable pair of strings, a mail suffix and a task subtype, with plain accessors and a
 * toString that prints both.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class MailList implements Serializable{
	/**
	 * The fixed version keeps serialized instances readable across compatible field changes.
	 */
	private static final long serialVersionUID = -3548447636986538986L;
	private String mailsuffix;
	private String tasksubtype;
	public String getMailsuffix() {
		return mailsuffix;
	}
	public void setMailsuffix(String mailsuffix) {
		this.mailsuffix = mailsuffix;
	}
	public String getTasksubtype() {
		return tasksubtype;
	}
	public void setTasksubtype(String tasksubtype) {
		this.tasksubtype = tasksubtype;
	}
	@Override
	public String toString() {
		return "MailList{" +
				"mailsuffix='" + mailsuffix + '\'' +
				", tasksubtype='" + tasksubtype + '\'' +
				'}';
	}
}
