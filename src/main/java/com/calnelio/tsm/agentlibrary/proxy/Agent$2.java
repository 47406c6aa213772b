package com.calnelio.tsm.agentlibrary.proxy;

import com.calnelio.tsm.agentlibrary.session.SessionRequest;

/**
 * Runs the push registration session of Agent.registerForPush on its own thread: a session to the
 * parameters' url on the given SE reader.
 */
final class Agent$2 implements Runnable {

	private final Agent agent;
	private final ServiceParameters serviceParameters;
	private final String seReaderName;

	Agent$2(Agent agent, ServiceParameters serviceParameters, String seReaderName) {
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
