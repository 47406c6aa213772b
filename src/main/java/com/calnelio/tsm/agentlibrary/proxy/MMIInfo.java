package com.calnelio.tsm.agentlibrary.proxy;

/**
 * Identification the agent sends with its TSM requests: an id (e.g. data read from the applet)
 * and its version.
 */
public class MMIInfo {

	private String mmiId;
	private String mmiVersion;

	public MMIInfo() {
	}

	/**
	 * Copy of other; a null other gives an empty info.
	 */
	public MMIInfo(MMIInfo other) {
		if (other != null) {
			this.mmiId = other.mmiId;
			this.mmiVersion = other.mmiVersion;
		}
	}

	public String getMmiId() {
		return mmiId;
	}

	public void setMmiId(String mmiId) {
		this.mmiId = mmiId;
	}

	public String getMmiVersion() {
		return mmiVersion;
	}

	public void setMmiVersion(String mmiVersion) {
		this.mmiVersion = mmiVersion;
	}
}
