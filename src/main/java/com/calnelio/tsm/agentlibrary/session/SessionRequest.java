package com.calnelio.tsm.agentlibrary.session;

import com.calnelio.tsm.agentlibrary.notification.Notification;
import com.calnelio.tsm.agentlibrary.notification.UserNotification;
import com.calnelio.tsm.agentlibrary.proxy.Configuration;
import com.calnelio.tsm.agentlibrary.proxy.PALProcessException;

/**
 * What a session is to do, taken from service parameters or a parsed push message: the TSM url,
 * how often and after how long (ms) to retry, the connection timeout (ms, 0 = configured default),
 * the SE reader, and the push message's purpose, sender, service id and function call.
 */
public class SessionRequest {

	private String url;
	private long retryCount;
	private long retryDelay;
	private int connectionTimeout;
	private String seReaderName;
	private String purpose;
	private String sender;
	private String serviceId;
	private String functionCallIdentifier;

	/**
	 * Session.STATE_IDLE for no session, else the session's state.
	 */
	public static int getSessionState(Session session) {
		return session == null ? Session.STATE_IDLE : session.getState();
	}

	/**
	 * A new session. type 0 is a TSM session, 1 an SEI agent job, 2 a session of the SEI TSM.
	 */
	public static Session createSession(int type, Configuration configuration, Notification proxyNotification,
			UserNotification userNotification) {
		return new Session(type, configuration, proxyNotification, userNotification);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(long retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Takes the configured retry count when the request brings none.
	 *
	 * @throws PALProcessException for a negative count
	 */
	public void setDefaultRetryCount(int retryCount) throws PALProcessException {
		if (retryCount < 0) {
			throw new PALProcessException("Invalid retry count " + retryCount);
		}
		this.retryCount = retryCount;
	}

	public long getRetryDelay() {
		return retryDelay;
	}

	public void setRetryDelay(long retryDelay) {
		this.retryDelay = retryDelay;
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int connectionTimeout) {
		this.connectionTimeout = connectionTimeout;
	}

	public String getSEReaderName() {
		return seReaderName;
	}

	public void setSEReaderName(String seReaderName) {
		this.seReaderName = seReaderName;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public void setFunctionCallIdentifier(String functionCallIdentifier) {
		this.functionCallIdentifier = functionCallIdentifier;
	}
}
