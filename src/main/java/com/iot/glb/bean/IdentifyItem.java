/*
 * Holds one entry of an IdentifyHome section list: icon paths, name, description, several state
 * and flag values, step and section labels, and a percentage. Every field except percentage is a
 * String, so flag-like values such as isnull and canmodify are kept as text, not as booleans.
 * Access is only through plain getters and setters, and toString serves for logging.
 */
package com.iot.glb.bean;

import java.io.Serializable;

public class IdentifyItem implements Serializable{
	/**
	 * Fixed version id for Java serialization. Changing it makes data written under the old value
	 * fail to load with InvalidClassException. Adding or removing fields while keeping the same id
	 * stays compatible, and fields missing from the stream read back as null or 0.
	 */
	private static final long serialVersionUID = -8814087379184738786L;
	private String icon;
	private String icon_authed;
	private String processtype;
	private String weight;
	private String datastate;
	private String isnull;
	private String organ;
	private String tag;
	private String name;
	private String state;
	private String step;
	private String section;
	private String canmodify;
	private String desc;
	/**
	 * The only numeric field; it is 0 when never set or when absent from serialized data.
	 */
	private int percentage;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon_authed() {
		return icon_authed;
	}

	public void setIcon_authed(String icon_authed) {
		this.icon_authed = icon_authed;
	}

	public String getProcesstype() {
		return processtype;
	}

	public void setProcesstype(String processtype) {
		this.processtype = processtype;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getDatastate() {
		return datastate;
	}

	public void setDatastate(String datastate) {
		this.datastate = datastate;
	}

	public String getIsnull() {
		return isnull;
	}

	public void setIsnull(String isnull) {
		this.isnull = isnull;
	}

	public String getOrgan() {
		return organ;
	}

	public void setOrgan(String organ) {
		this.organ = organ;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getStep() {
		return step;
	}

	public void setStep(String step) {
		this.step = step;
	}

	public int getPercentage() {
		return percentage;
	}

	public void setPercentage(int percentage) {
		this.percentage = percentage;
	}

	public String getCanmodify() {
		return canmodify;
	}

	public void setCanmodify(String canmodify) {
		this.canmodify = canmodify;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Override
	public String toString() {
		return "IdentifyItem{icon='" + icon + "', icon_authed='" + icon_authed + "', processtype='"
				+ processtype + "', weight='" + weight + "', datastate='" + datastate + "', isnull='"
				+ isnull + "', organ='" + organ + "', tag='" + tag + "', name='" + name + "', state='"
				+ state + "', step='" + step + "', section='" + section + "', canmodify='" + canmodify
				+ "', desc='" + desc + "', percentage=" + percentage + "}";
	}
	
	
}
