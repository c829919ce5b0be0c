/*
 * Bundles three strings about a share result, given together to the constructor and each
 * replaceable later through its setter; nothing is checked or parsed.
 */
package com.iot.glb.bean;

public class SharedState {
	private String succed;
	private String shareDest;
	private String url;

	/**
	 * Stores the arguments in the order succed, shareDest, url; null is accepted for each.
	 */
	public SharedState(String succed, String shareDest, String url) {
		this.succed = succed;
		this.shareDest = shareDest;
		this.url = url;
	}

	public String getSucced() {
		return succed;
	}

	public void setSucced(String succed) {
		this.succed = succed;
	}

	public String getShareDest() {
		return shareDest;
	}

	public void setShareDest(String shareDest) {
		this.shareDest = shareDest;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
