package com.calnelio.tsm.agentlibrary.proxy;

import android.content.Context;

/**
 * The Configuration object is expected as a parameter when Agent class constructor is called. <br>
 * It contains all elements for Agent initialization by the host application.
 */

public class Configuration {

	/**
	 * Default connection timeout value in milliseconds
	 */
	public static final int DEFAULT_CONNECTION_TIMEOUT = 30000;

	private int defaultConnectionTimeout = DEFAULT_CONNECTION_TIMEOUT;

	private Context applicationContext;
	private String defaultURL;
	private MMIInfo mmiInfo;
	private int retryCount = 0;
	private int retryDelay = 0;
	private String seReaderName;
	private String[] whiteList;

	/**
	 * Gets the context of application
	 * 
	 * @return Application context
	 */
	public Context getApplicationContext() {
		return applicationContext;
	}

	/**
	 * Gets the default connection timeout value (in milliseconds)
	 * 
	 * @return the default connection timeout value (in milliseconds)
	 */
	public int getDefaultConnectionTimeout() {
		return defaultConnectionTimeout;
	}

	/**
	 * Gets the default URL used to connect with the TSM
	 * 
	 * @return the default URL
	 */
	public String getDefaultURL() {
		return defaultURL;
	}

	/**
	 * Gets the MMI information
	 * 
	 * @return MMI Information
	 */
	public MMIInfo getMmiInfo() {
		return new MMIInfo(mmiInfo);
	}

	/**
	 * Gets the number of retries used to connect to the TSM
	 * 
	 * @return the number of retries
	 */
	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Gets the delay (in ms) between the retries
	 * 
	 * @return the delay in milliseconds
	 */
	public int getRetryDelay() {
		return retryDelay;
	}

	/**
	 * Gets the name of the default Secure Element Reader to be used for session.
	 * 
	 * @return the SE Reader name
	 */
	public String getSEReaderName() {
		return seReaderName;
	}

	/**
	 * Gets the list of authorized URL for the TSM
	 * 
	 * @return the list of authorized URL
	 */
	public String[] getWhiteList() {
		return whiteList;
	}

	/**
	 * Sets the context of application
	 * 
	 * @param applicationContext Application context
	 */
	public void setApplicationContext(final Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	/**
	 * Sets the default connection timeout value in milliseconds
	 * 
	 * @param defaultConnectionTimeout Connection timeout value in milliseconds
	 */
	public void setDefaultConnectionTimeout(int defaultConnectionTimeout) {
		this.defaultConnectionTimeout = defaultConnectionTimeout;
	}

	/**
	 * Sets the default URL that must be used for session
	 * 
	 * @param defaultURL Default URL of the TSM
	 */
	public void setDefaultURL(final String defaultURL) {
		this.defaultURL = defaultURL;
	}

	/**
	 * Sets the MMI information that must be used for session
	 * 
	 * @param mmiInfo the MMI information
	 */
	public void setMmiInfo(MMIInfo mmiInfo) {
		this.mmiInfo = new MMIInfo(mmiInfo);
	}

	/**
	 * Sets the number of retries used to connect to the TSM
	 * 
	 * @param retryCount the number of retries
	 */
	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Sets the delay (in ms) between the retries to the TSM
	 * 
	 * @param retryDelay the delay between the retries
	 */
	public void setRetryDelay(int retryDelay) {
		this.retryDelay = retryDelay;
	}

	/**
	 * Sets the name of the default Secure Element Reader to be used for session
	 * 
	 * @param seReaderName SE Reader name
	 */
	public void setSEReaderName(String seReaderName) {
		this.seReaderName = seReaderName;
	}

	/**
	 * Sets the list of authorized URLs for HTTP requests by the agent
	 * <p>
	 * You can generate a String array by using the <code>String.split(" ")</code> method. For instance :
	 * 
	 * <pre>{@code
	 * String whitelist = "https://www.example1.com https://www.example2.com https://www.example3.com"; // Each url is separated by a space " "
	 * String[] whitelistArray = whitelist.split(" ");
	 * configuration.setWhiteList(whitelistArray);
	 * }</pre>
	 * 
	 * @param whiteList Whitelist of URLs
	 */
	public void setWhiteList(String[] whiteList) {
		this.whiteList = whiteList;
	}
}
