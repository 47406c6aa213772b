package com.calnelio.tsm.agentlibrary.pushmessage;

import com.calnelio.tsm.agentlibrary.session.SessionRequest;

/**
 * A received PUSH message that can be parsed into a session request.
 */
public interface PushMessage {

	SessionRequest parse();
}
