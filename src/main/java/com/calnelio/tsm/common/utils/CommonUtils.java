package com.calnelio.tsm.common.utils;

import java.util.Arrays;

/**
 * Helpers shared by the TSM library.
 */
public final class CommonUtils {

	private CommonUtils() {
	}

	/**
	 * Overwrites the array with zeros, so sensitive data does not stay in memory. Null is ignored.
	 */
	public static void clearData(byte[] data) {
		if (data != null) {
			Arrays.fill(data, (byte) 0);
		}
	}
}
