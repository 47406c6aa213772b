package com.calnelio.tsm.common.utils;

/**
 * Thrown when a string does not have the format a conversion expects, e.g. an odd-length or
 * non-hexadecimal string given to HexaUtils.
 */
public class FormatException extends Exception {

	private static final long serialVersionUID = 1L;

	public FormatException(String detailMessage) {
		super(detailMessage);
	}
}
