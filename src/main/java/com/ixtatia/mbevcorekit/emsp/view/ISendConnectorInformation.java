/*
 * Callbacks for charge session events; in the code shown EmspStartChargePresenter calls only
 * onChargeStarted, once per registration, and onChargeError passes a RetrofitError with an
 * isStopCharge flag.
 */
package com.ixtatia.mbevcorekit.emsp.view;

import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;

import retrofit.RetrofitError;

public interface ISendConnectorInformation {

    void onChargeStarted(final EmspStartCharge emspStartCharge);
    void onStatusUpdate(String status);
    void onConnectorClosed();
    void onChargeStopped();
    void onChargeReset();
    void onSessionIdReceived(final String sessionId);
    void onChargeError(RetrofitError error, boolean isStopCharge);

}
