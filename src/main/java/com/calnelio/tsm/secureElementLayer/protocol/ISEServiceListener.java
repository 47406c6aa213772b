package com.calnelio.tsm.secureElementLayer.protocol;

/**
 * Told once the secure element service is connected, with the types of the readers it offers
 * (SEConfiguration.TYPE_UICC, SEConfiguration.TYPE_ESE); empty when there is none.
 */
public interface ISEServiceListener {

	void notifyServiceReady(int[] readers);
}
