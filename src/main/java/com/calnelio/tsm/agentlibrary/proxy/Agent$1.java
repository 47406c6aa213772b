package com.calnelio.tsm.agentlibrary.proxy;

import com.calnelio.tsm.agentlibrary.session.SessionRequest;

/**
 * Runs the agent's session for one request on the thread Agent starts for it.
 */
final class Agent$1 implements Runnable {

	private final Agent agent;
	private final SessionRequest request;

	Agent$1(Agent agent, SessionRequest request) {
		this.agent = agent;
		this.request = request;
	}

	@Override
	public void run() {
		agent.session.process(request);
	}
}
