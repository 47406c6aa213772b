package com.calnelio.tsm.agentlibrary.proxy;

/**
 * The ServiceParameters object is expected as a parameter when {@link Agent#launch(ServiceParameters)} is called.<br>
 * <p>
 * It contains parameters which are necessary for the service(s) to complete.
 * <p>
 * See {@link ServiceParameters#ServiceParameters()}, {@link ServiceParameters#ServiceParameters(String url)} and
 * {@link ServiceParameters#ServiceParameters(String url, long retryCount, long retryDelay)}
 */

public class ServiceParameters {

	/**
	 * Request type: use this value if the request is sent to a standard TSM
	 */
	public static final int REQUEST_TYPE_DEFAULT = 0;

	/**
	 * Request type: use this value if the request is sent to a SEITSM
	 */
	public static final int REQUEST_TYPE_SEITSM = 1;

	/**
	 * Default connection timeout value
	 */
	private static final int DEFAULT_CONNECTION_TIMEOUT = 0;

	/**
	 * Default retryCount value
	 */
	private static final int DEFAULT_RETRY_COUNT = 0;

	/**
	 * Default retryDelay value
	 */
	private static final int DEFAULT_RETRY_DELAY = 10000;

	private int connectionTimeout = DEFAULT_CONNECTION_TIMEOUT;
	private long retryCount = DEFAULT_RETRY_COUNT;
	private long retryDelay = DEFAULT_RETRY_DELAY;
	private String seReaderName;
	private String url;
	private int requestType;

	/**
	 * Default constructor
	 */
	public ServiceParameters() {
	}

	/**
	 * Constructor with a url
	 * 
	 * @param url the TSM url
	 */
	public ServiceParameters(String url) {
		this.url = url;
	}

	/**
	 * Constructor with all parameters
	 * 
	 * @param url the TSM url
	 * @param retryCount the number of retries in case of failure
	 * @param retryDelay the delay in ms between each retry
	 */
	public ServiceParameters(String url, long retryCount, long retryDelay) {
		this.url = url;
		this.retryCount = retryCount;
		this.retryDelay = retryDelay;
	}

	/**
	 * Gets the connection timeout value in milliseconds
	 * 
	 * @return Connection timeout value in milliseconds
	 */
	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	/**
	 * Gets the request type
	 * 
	 * @return the request type
	 */
	public int getRequestType() {
		return requestType;
	}

	/**
	 * Gets the number of retries in case of failure
	 * 
	 * @return the retry count
	 */
	public long getRetryCount() {
		return retryCount;
	}

	/**
	 * Gets the delay in ms between each retry
	 * 
	 * @return the retry delay in milliseconds
	 */
	public long getRetryDelay() {
		return retryDelay;
	}

	/**
	 * Returns the SE Reader name which must be use for these service parameters
	 * 
	 * @return the SE Reader name
	 */
	public String getSEReaderName() {
		return seReaderName;
	}

	/**
	 * Returns the TSM URL
	 * 
	 * @return the TSM URL
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Sets the connection timeout value in milliseconds
	 * 
	 * @param connectionTimeout Connection timeout value in milliseconds
	 */
	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	/**
	 * <p>
	 * Sets the request type
	 * <p>
	 * Allowed values are {@link #REQUEST_TYPE_DEFAULT} and {@link #REQUEST_TYPE_SEITSM} <br>
	 * Default value is {@link #REQUEST_TYPE_DEFAULT}
	 * 
	 * @param newRequestType the request type to set
	 */
	public void setRequestType(int newRequestType) {
		this.requestType = newRequestType;
	}

	/**
	 * Sets the number of retries in case of failure
	 * 
	 * @param retryCount the number of retry
	 */
	public void setRetryCount(long retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Sets the delay in ms between each retry
	 * 
	 * @param retryDelay the delay in ms between each retry
	 */
	public void setRetryDelay(long retryDelay) {
		this.retryDelay = retryDelay;
	}

	/**
	 * Sets which SE Reader name must be used
	 * 
	 * @param seReaderName SE Reader name
	 */
	public void setSEReaderName(String seReaderName) {
		this.seReaderName = seReaderName;
	}

	/**
	 * Sets the TSM url
	 * 
	 * @param url the TSM url
	 */
	public void setUrl(String url) {
		this.url = url;
	}
}
