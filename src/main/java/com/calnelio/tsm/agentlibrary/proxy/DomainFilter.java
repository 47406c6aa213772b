package com.calnelio.tsm.agentlibrary.proxy;

import android.net.Uri;
import android.text.TextUtils;

/**
 * This class provides whitelist control for all targeted servers: only messages from or to allowed domains from
 * whitelist will be allowed/processed
 */
public class DomainFilter {

	private static final String TAG = DomainFilter.class.getName();

	/**
	 * Display whitelist; does nothing.
	 * 
	 * @param configuration Configuration to be used
	 */
	public static void displayWhitelist(Configuration configuration) {
	}

	/**
	 * <p>
	 * Check if <i>checkURL</i> exists in the Whitelist.
	 * <p>
	 * If not defined, always return true.
	 * 
	 * @param configuration Configuration to be used
	 * @param checkURL the URL to be checked in whitelist
	 * @param useDefaultURLIfEmpty if {@code checkURL} is empty and that {@code useDefaultURLifEmpty} is set to
	 *        {@code true}, then checks with url from Configuration
	 *        on the whitelist
	 * 
	 * @return {@code true} if <i>checkURL</i> exists in the Whitelist<br>
	 *         {@code false} else.
	 */
	public static boolean isAllowedDomain(Configuration configuration, String checkURL, boolean useDefaultURLIfEmpty) {
		if (configuration == null) {
			return false;
		}

		boolean allowed = false;
		String url = null;
		String[] whiteList = configuration.getWhiteList();

		// if whiteList == null then all domains are allowed
		if ((whiteList == null) || (whiteList.length == 0)) {
			allowed = true;
		} else {
			if (TextUtils.isEmpty(checkURL) && useDefaultURLIfEmpty) {
				// get default URL configured into Configuration
				if (!TextUtils.isEmpty(configuration.getDefaultURL())) {
					url = configuration.getDefaultURL();
				}
			} else if (!TextUtils.isEmpty(checkURL)) {
				url = checkURL;
			}

			// Checking whitelist
			if (url != null) {
				// Extracting scheme and host domain
				Uri testURI = Uri.parse(url);
				String testHost = testURI.getHost();
				String testScheme = testURI.getScheme();
				String allowHost;

				if (testHost != null && testScheme != null) {
					for (int i = 0; i < whiteList.length; i++) {
						if (!TextUtils.isEmpty(whiteList[i])) {
							Uri allowURI = Uri.parse(whiteList[i]);

							// first check if scheme (protocol) is equal
							if (testScheme.equalsIgnoreCase(allowURI.getScheme())) {
								allowHost = allowURI.getHost();
								// then check if end of host domain match
								if (testHost.equalsIgnoreCase(allowHost)) {
									return true;
								} else if (testHost.length() > allowHost.length()) {
									int startIdx = (testHost.length() - allowHost.length());
									if (testHost.charAt(startIdx - 1) == '.'
											&& testHost.substring(startIdx).equalsIgnoreCase(allowHost)) {
										allowed = true;
									}
								}
							}
						}
					}
				}
			}
		}

		return allowed;
	}
}
