package com.calnelio.tsm.agentlibrary.session;

import android.text.TextUtils;

import com.calnelio.tsm.agentlibrary.notification.Notification;
import com.calnelio.tsm.agentlibrary.notification.UserNotification;
import com.calnelio.tsm.agentlibrary.proxy.Configuration;
import com.calnelio.tsm.agentlibrary.proxy.DomainFilter;
import com.calnelio.tsm.agentlibrary.proxy.MMIInfo;
import com.calnelio.tsm.agentlibrary.proxy.ServiceParameters;
import com.calnelio.tsm.secureElementLayer.manager.SEConnectionManager;
import com.calnelio.tsm.secureElementLayer.manager.SESession;
import com.calnelio.tsm.secureElementLayer.protocol.SEException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One remote administration session between the TSM and a secure element, in the GlobalPlatform
 * remote administration over HTTP style: the agent POSTs the last response APDU (nothing at
 * first) to the TSM; a 200 answer carries the next command APDU for the applet named in
 * X-Admin-Targeted-Application and may move the session on with X-Admin-Next-URI; a 204 answer
 * ends it. Network failures are retried retryCount times, retryDelay ms apart. The end is
 * reported to the Notification with one of the STATUS_* values. Sessions of every type (TSM, SEI
 * agent job, SEI TSM) run this same exchange.
 */
public class Session {

	public static final int STATE_IDLE = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_ENDED = 2;

	public static final int STATUS_OK = 0;
	public static final int STATUS_NETWORK_ERROR = 1;
	public static final int STATUS_SE_ERROR = 2;
	public static final int STATUS_STOPPED = 3;
	public static final int STATUS_INVALID_REQUEST = 6;

	private static final String CONTENT_TYPE = "application/vnd.globalplatform.card-content-mgt-response;version=1.0";

	private final Configuration configuration;
	private Notification proxyNotification;
	private UserNotification userNotification;
	private volatile int state = STATE_IDLE;
	private volatile boolean stopRequested;

	Session(int type, Configuration configuration, Notification proxyNotification, UserNotification userNotification) {
		this.configuration = configuration;
		this.proxyNotification = proxyNotification;
		this.userNotification = userNotification;
	}

	public int getState() {
		return state;
	}

	public boolean isRunning() {
		return state == STATE_RUNNING;
	}

	/**
	 * Whether the parameters can start a session: a url (or the configured default) that the
	 * configuration's white list allows.
	 */
	public boolean prepare(ServiceParameters serviceParameters) {
		return serviceParameters != null
				&& (!TextUtils.isEmpty(serviceParameters.getUrl()) || !TextUtils.isEmpty(configuration.getDefaultURL()))
				&& DomainFilter.isAllowedDomain(configuration, serviceParameters.getUrl(), true);
	}

	/**
	 * Runs the session for the request on the calling thread and reports its end. A null request
	 * (one that was not allowed) ends with STATUS_INVALID_REQUEST.
	 */
	public void process(SessionRequest request) {
		state = STATE_RUNNING;
		stopRequested = false;
		int status;
		try {
			status = run(request);
		} finally {
			state = STATE_ENDED;
		}
		Notification notification = proxyNotification;
		if (notification != null) {
			notification.notifyEnd(status);
		}
	}

	private int run(SessionRequest request) {
		if (request == null) {
			return STATUS_INVALID_REQUEST;
		}
		String url = TextUtils.isEmpty(request.getUrl()) ? configuration.getDefaultURL() : request.getUrl();
		String readerName = TextUtils.isEmpty(request.getSEReaderName()) ? configuration.getSEReaderName() : request.getSEReaderName();
		SESession seSession = SEConnectionManager.getInstance().getSESession(readerName);
		if (TextUtils.isEmpty(url)) {
			return STATUS_INVALID_REQUEST;
		}
		if (seSession == null) {
			return STATUS_SE_ERROR;
		}
		int timeout = request.getConnectionTimeout() > 0 ? request.getConnectionTimeout() : configuration.getDefaultConnectionTimeout();
		for (long attempt = 0; ; attempt++) {
			try {
				exchange(url, seSession, timeout);
				return STATUS_OK;
			} catch (SEException e) {
				return STATUS_SE_ERROR;
			} catch (IOException e) {
				if (stopRequested) {
					return STATUS_STOPPED;
				}
				if (attempt >= request.getRetryCount()) {
					return STATUS_NETWORK_ERROR;
				}
			}
			try {
				Thread.sleep(request.getRetryDelay());
			} catch (InterruptedException e) {
				return STATUS_STOPPED;
			}
		}
	}

	private void exchange(String url, SESession seSession, int timeout) throws IOException, SEException {
		URL next = new URL(url);
		byte[] response = new byte[0];
		String selected = null;
		int step = 0;
		seSession.openConnection();
		try {
			while (true) {
				if (stopRequested) {
					throw new IOException("Session stopped");
				}
				HttpURLConnection connection = (HttpURLConnection) next.openConnection();
				connection.setConnectTimeout(timeout);
				connection.setReadTimeout(timeout);
				connection.setDoOutput(true);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("Content-Type", CONTENT_TYPE);
				connection.setRequestProperty("X-Admin-Protocol", "globalplatform-remote-admin/1.0");
				MMIInfo mmiInfo = configuration.getMmiInfo();
				if (mmiInfo.getMmiId() != null) {
					connection.setRequestProperty("X-Admin-MMI-Id", mmiInfo.getMmiId());
					connection.setRequestProperty("X-Admin-MMI-Version", String.valueOf(mmiInfo.getMmiVersion()));
				}
				try (OutputStream out = connection.getOutputStream()) {
					out.write(response);
				}
				int code = connection.getResponseCode();
				if (code == HttpURLConnection.HTTP_NO_CONTENT) {
					return;
				}
				if (code != HttpURLConnection.HTTP_OK) {
					throw new IOException("TSM answered HTTP " + code);
				}
				String nextUri = connection.getHeaderField("X-Admin-Next-URI");
				if (nextUri != null) {
					next = new URL(next, nextUri);
				}
				String target = connection.getHeaderField("X-Admin-Targeted-Application");
				byte[] command = readAll(connection.getInputStream());
				if (command.length == 0) {
					return;
				}
				if (target != null && !target.equalsIgnoreCase(selected)) {
					if (selected != null) {
						seSession.closeConnection();
						seSession.openConnection();
					}
					seSession.select(target);
					selected = target;
				}
				response = seSession.exchangeData(command);
				UserNotification notification = userNotification;
				if (notification != null) {
					notification.notifyProgress(++step);
				}
			}
		} finally {
			seSession.closeConnection();
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = input.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		}
	}

	/**
	 * Asks a running session to stop and waits up to abortDelay ms for it.
	 *
	 * @return 0 if no session was running, 1 if it stopped, -1 if it still runs
	 */
	public int stopSession(long abortDelay) {
		if (!isRunning()) {
			return 0;
		}
		stopRequested = true;
		long end = System.currentTimeMillis() + abortDelay;
		while (isRunning() && System.currentTimeMillis() < end) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				break;
			}
		}
		return isRunning() ? -1 : 1;
	}

	/** Stops a running session and drops the listeners. */
	public void release() {
		stopRequested = true;
		proxyNotification = null;
		userNotification = null;
	}

	public void setProxyNotificationListener(Notification proxyNotification) {
		this.proxyNotification = proxyNotification;
	}

	public void setUserNotificationListener(UserNotification userNotification) {
		this.userNotification = userNotification;
	}
}
