/*
 * Pairs two timestamp strings, the first install and the last update, which are set together
 * through the constructor and can be changed afterwards.
 */
package com.iot.glb.bean;

public class InstallTime {
	private String lastUpdate;
	private String firstInstall;

	/**
	 * Arguments come as firstInstall, lastUpdate, the reverse of the field order, so swapping them
	 * at a call site silently mixes the two.
	 */
	public InstallTime(String firstInstall, String lastUpdate) {
		this.firstInstall = firstInstall;
		this.lastUpdate = lastUpdate;
	}

	public String getFirstInstall() {
		return firstInstall;
	}

	public void setFirstInstall(String firstInstall) {
		this.firstInstall = firstInstall;
	}

	public String getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(String lastUpdate) {
		this.lastUpdate = lastUpdate;
	}
}
