package com.calnelio.tsm.agentlibrary.notification;

/**
 * Receives what an agent session has to show the user: its progress in percent and information
 * texts sent by the TSM.
 */
public interface UserNotification {

	void notifyProgress(int progressinfo);

	void notifyUserInfo(UserInfo userInfo);
}
