package com.calnelio.tsm.agentlibrary.proxy;

/**
 * Thrown when a PAL processing exception occurs
 */

public class PALProcessException extends Exception {

	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with no cause.
	 */
	public PALProcessException() {

	}

	/**
	 * Constructor with cause.
	 *
	 * @param cause Exception - Cause of the exception
	 */
	public PALProcessException(final Exception cause) {
		super(cause);
	}

	/**
	 * Constructor with a message.
	 *
	 * @param detailMessage String - Detail message about the exception
	 */
	public PALProcessException(final String detailMessage) {
		super(detailMessage);
	}
}
