package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * The connection to the secure element could not be opened or broke off.
 */
public class SEConnectionException extends SEException {

	private static final long serialVersionUID = 1L;

	public SEConnectionException() {
	}

	public SEConnectionException(String detailMessage) {
		super(detailMessage);
	}

	public SEConnectionException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
