package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * The secure element service or a secure element did not answer in time.
 */
public class SEConnectionTimeoutException extends SEException {

	private static final long serialVersionUID = 1L;

	public SEConnectionTimeoutException() {
	}

	public SEConnectionTimeoutException(String detailMessage) {
		super(detailMessage);
	}

	public SEConnectionTimeoutException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
