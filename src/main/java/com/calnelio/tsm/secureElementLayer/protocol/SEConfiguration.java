package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * Which secure element a connection uses.
 */
public class SEConfiguration {

	/** The SIM card (UICC). */
	public static final int TYPE_UICC = 1;
	/** The embedded secure element of the phone. */
	public static final int TYPE_ESE = 2;

	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
