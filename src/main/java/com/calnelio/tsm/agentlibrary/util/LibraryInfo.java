/*
 * Reports fixed version strings for this library and its minimum SKMS agent version.
 */
package com.calnelio.tsm.agentlibrary.util;

public class LibraryInfo {
	public LibraryInfo() {}

	public static String getVersion() {
		return "7.3-1.1-RELEASE";
	}
	public static String getMinSKMSAgentVersion() {
		return "1.0.7";
	}
}
