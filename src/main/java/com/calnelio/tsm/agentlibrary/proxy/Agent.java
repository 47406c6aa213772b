package com.calnelio.tsm.agentlibrary.proxy;

import android.text.TextUtils;

import com.calnelio.tsm.agentlibrary.session.Session;
import com.calnelio.tsm.agentlibrary.session.SessionRequest;
import com.calnelio.tsm.agentlibrary.notification.Notification;
import com.calnelio.tsm.agentlibrary.notification.UserNotification;
import com.calnelio.tsm.agentlibrary.pushmessage.PushMessage;

/**
 * This class is the representation of SE Proxy Agent SDK
 */
public final class Agent {

	private static final String TAG = Agent.class.getName();

	private static Agent instance = null;

	private final Configuration configuration;
	private Notification proxyNotification;
	Session session;
	private UserNotification userNotification;

	/**
	 * Agent class constructor that creates a new instance of Agent class.
	 * 
	 * @param configuration Agent configuration
	 * @param proxyNotification Proxy notification handler (host)
	 * @param userNotification User notification handler (display feedback to user)
	 */
	private Agent(Configuration configuration, Notification proxyNotification, UserNotification userNotification) {

		if (configuration == null) {
			throw new IllegalArgumentException("Configuration is null");
		}

		this.proxyNotification = proxyNotification;
		this.userNotification = userNotification;

		this.configuration = configuration;
	}

	/**
	 * Gets a singleton instance of Agent
	 * 
	 * @return singleton instance of Agent
	 */
	public static Agent getInstance() {
		return instance;
	}

	/**
	 * <p>
	 * Gets a singleton instance of Agent class.
	 * <p>
	 * The request must be singleton and pattern <b>Singleton</b> is used here.<br>
	 * It means that if the method has already been called, it is not possible to create a new instance of Agent unless
	 * {@code force} argument is set to {@code true}.
	 * 
	 * @param configuration Agent configuration
	 * @param proxyNotification Proxy notification handler (host)
	 * @param userNotification User notification handler (display feedback to user)
	 * 
	 * @return singleton instance of Agent
	 */
	public static Agent getInstance(Configuration configuration, Notification proxyNotification,
			UserNotification userNotification) {
		return getInstance(configuration, proxyNotification, userNotification, false);
	}

	/**
	 * <p>
	 * Gets a singleton instance of Agent class.
	 * <p>
	 * The request must be singleton and pattern <b>Singleton</b> is used here.<br>
	 * It means that if the method has already been called, it is not possible to create a new instance of Agent unless
	 * {@code force} argument is set to {@code true}.
	 * 
	 * @param configuration Agent configuration
	 * @param proxyNotification Proxy notification handler (host)
	 * @param userNotification User notification handler (display feedback to user)
	 * @param forceRecreateInstance boolean value indicating if Agent instance must be recreated
	 * 
	 * @return singleton instance of Agent
	 */
	public static Agent getInstance(Configuration configuration, Notification proxyNotification,
			UserNotification userNotification, boolean forceRecreateInstance) {
		if (instance == null || forceRecreateInstance) {
			instance = new Agent(configuration, proxyNotification, userNotification);
		}

		return instance;
	}

	/**
	 * <p>
	 * Launches a new session with the given service parameters
	 * <p>
	 * This method starts a new thread for processing request
	 * 
	 * @param serviceParameters parameters for the TSM request (url, retryCount, retryDelay)
	 * 
	 * @return {@code false} if a session is already in progress<br>
	 *         {@code true} else.
	 */
	public final boolean launch(ServiceParameters serviceParameters) {
		int previousStatus = SessionRequest.getSessionState(session);
		if (serviceParameters == null) {
			proxyNotification.notifyEnd(Session.STATUS_INVALID_REQUEST);
			return true;
		}

		if (session == null || (previousStatus != Session.STATE_IDLE && !session.isRunning())) {
			int type = (serviceParameters.getRequestType() == ServiceParameters.REQUEST_TYPE_SEITSM) ? 2
					: 0;
			session = SessionRequest.createSession(type, configuration, proxyNotification, userNotification);
		}

		// check if a request is not in progress
		if (!session.isRunning()) {
			boolean requestOK = session.prepare(serviceParameters);

			if (requestOK) {
				// Start a new thread to process the request
				SessionRequest data = new SessionRequest();
				data.setUrl(serviceParameters.getUrl());
				data.setRetryCount(serviceParameters.getRetryCount());
				data.setRetryDelay(serviceParameters.getRetryDelay());
				data.setConnectionTimeout(serviceParameters.getConnectionTimeout());
				data.setSEReaderName(serviceParameters.getSEReaderName());

				new Thread(new SessionRunner(this, data)).start();
			} else {
				proxyNotification.notifyEnd(Session.STATUS_INVALID_REQUEST);
			}
			return true;
		}

		return false;
	}

	/**
	 * <p>
	 * Starts a new process of lifecycle messages
	 * <p>
	 * This method starts a new thread for processing request
	 * 
	 * @param pushMessage an incoming PUSH Message
	 * 
	 * @return {@code true} if the session has been successfully created<br>
	 *         {@code false} else.
	 */
	public final boolean notifyIncomingMessage(PushMessage pushMessage) {
		// check if a request is not in progress
		if (session == null || !session.isRunning()) {
			try {
				int type;
				SessionRequest data;

				DomainFilter.displayWhitelist(configuration);

				data = pushMessage.parse();
				if (data == null
						|| (data.getPurpose() != null && data.getPurpose().equalsIgnoreCase(
								"SEIAgentJobRequest"))) {
					type = 1;
				} else if (data.getSender() != null
						&& data.getSender().equalsIgnoreCase("GemaltoSEITSM")) {
					type = 2;
				} else {
					type = 0;
				}

				session = SessionRequest.createSession(type, configuration, proxyNotification, userNotification);

				if (data != null && TextUtils.isEmpty(data.getUrl())) {
					data.setUrl(configuration.getDefaultURL());
				}

				if (data != null && data.getRetryCount() == 0) {
					data.setDefaultRetryCount(configuration.getRetryCount());
				}

				if (data != null && data.getRetryDelay() == 0) {
					data.setRetryDelay((long) configuration.getRetryDelay());
				}

				// check whitelist unless the message comes from the SEI TSM
				if (type == 2
						|| (data != null && DomainFilter.isAllowedDomain(configuration, data.getUrl(), true))) {
					new Thread(new SessionRunner(this, data)).start();
				} else {
					new Thread(new SessionRunner(this, null)).start();
				}
			} catch (PALProcessException pal) {
				proxyNotification.notifyEnd(Session.STATUS_INVALID_REQUEST);
			}
			return true;
		}

		return false;
	}

	/**
	 * <p>
	 * Starts a push registration with the given parameters in a new thread.
	 * </p>
	 * 
	 * @param serviceParameters parameters for the request
	 * @param seReaderName Name of the SE reader used for this session
	 * 
	 * @return {@code true} if no session was in progress<br>
	 *         {@code false} else.
	 */
	@Deprecated
	public final boolean registerForPush(ServiceParameters serviceParameters, String seReaderName) {
		if (session == null) {
			session = SessionRequest.createSession(0, configuration, proxyNotification,
					userNotification);
		}

		// check if a request is not in progress
		if (!session.isRunning()) {
			boolean requestOK = session.prepare(serviceParameters);

			if (requestOK) {
				// Start a new thread to process the request
				new Thread(new PushRegistrationRunner(this, serviceParameters, seReaderName)).start();
			} else {
				proxyNotification.notifyEnd(Session.STATUS_INVALID_REQUEST);
			}
			return true;
		}

		return false;
	}

	/**
	 * Release this object and the associated session
	 */
	public final void release() {
		if (session != null) {
			session.release();
		}
	}

	/**
	 * Sets a new proxy notification handler
	 * 
	 * @param proxyNotification Proxy Notification handler
	 */
	public final void setProxyNotificationListener(Notification proxyNotification) {
		this.proxyNotification = proxyNotification;

		if (session != null) {
			session.setProxyNotificationListener(proxyNotification);
		}
	}

	/**
	 * Sets a new user notification handler
	 * 
	 * @param userNotification User Notification handler
	 */
	public final void setUserNotificationListener(UserNotification userNotification) {
		this.userNotification = userNotification;

		if (session != null) {
			session.setUserNotificationListener(userNotification);
		}
	}

	/**
	 * Stops the current session.
	 * 
	 * @return the result of stopping the session<br>
	 *         {@code 0} if no session was running.
	 */
	public final int stopSession(long abortDelay) {
		if (session != null) {
			return session.stopSession(abortDelay);
		}

		return 0;
	}

	/**
	 * Runs the agent's session for one request on the thread Agent starts for it.
	 */
	private static final class SessionRunner implements Runnable {

		private final Agent agent;
		private final SessionRequest request;

		SessionRunner(Agent agent, SessionRequest request) {
			this.agent = agent;
			this.request = request;
		}

		@Override
		public void run() {
			agent.session.process(request);
		}
	}

	/**
	 * Runs the push registration session of Agent.registerForPush on its own thread: a session to the
	 * parameters' url on the given SE reader.
	 */
	private static final class PushRegistrationRunner implements Runnable {

		private final Agent agent;
		private final ServiceParameters serviceParameters;
		private final String seReaderName;

		PushRegistrationRunner(Agent agent, ServiceParameters serviceParameters, String seReaderName) {
			this.agent = agent;
			this.serviceParameters = serviceParameters;
			this.seReaderName = seReaderName;
		}

		@Override
		public void run() {
			SessionRequest request = new SessionRequest();
			request.setUrl(serviceParameters.getUrl());
			request.setRetryCount(serviceParameters.getRetryCount());
			request.setRetryDelay(serviceParameters.getRetryDelay());
			request.setConnectionTimeout(serviceParameters.getConnectionTimeout());
			request.setSEReaderName(seReaderName);
			agent.session.process(request);
		}
	}
}
