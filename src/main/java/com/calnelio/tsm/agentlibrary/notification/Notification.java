package com.calnelio.tsm.agentlibrary.notification;

/**
 * Receives the end of an agent session. status 0 means the session completed; any other value is
 * one of the Session.STATUS_* errors (6: the request was invalid or not allowed).
 */
public interface Notification {

	void notifyEnd(int status);
}
