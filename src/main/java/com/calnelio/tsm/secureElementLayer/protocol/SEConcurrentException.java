package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * The secure element is in use by another operation of this session.
 */
public class SEConcurrentException extends SEException {

	private static final long serialVersionUID = 1L;

	public SEConcurrentException() {
	}

	public SEConcurrentException(String detailMessage) {
		super(detailMessage);
	}

	public SEConcurrentException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
