package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * A secure element operation failed. The subclasses name the cause.
 */
public class SEException extends Exception {

	private static final long serialVersionUID = 1L;

	public SEException() {
	}

	public SEException(String detailMessage) {
		super(detailMessage);
	}

	public SEException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
