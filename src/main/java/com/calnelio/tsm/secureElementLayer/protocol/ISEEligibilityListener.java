package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * Answer of SEConnectionManager.checkEligibility: result 1 when a secure element of the asked type
 * is present and usable, 0 otherwise.
 */
public interface ISEEligibilityListener {

	void notifyEligibility(int operationId, int result);
}
