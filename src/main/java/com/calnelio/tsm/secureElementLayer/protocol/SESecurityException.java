package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * The access rules of the secure element deny the operation.
 */
public class SESecurityException extends SEException {

	private static final long serialVersionUID = 1L;

	public SESecurityException() {
	}

	public SESecurityException(String detailMessage) {
		super(detailMessage);
	}

	public SESecurityException(String detailMessage, Throwable cause) {
		super(detailMessage, cause);
	}
}
