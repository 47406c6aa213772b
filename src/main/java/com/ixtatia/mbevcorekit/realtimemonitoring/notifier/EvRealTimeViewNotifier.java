package com.ixtatia.mbevcorekit.realtimemonitoring.notifier;

import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;

/**
 * The real-time monitoring panel as its presenter drives it: a new status to show, or a change of
 * the session state.
 */
public interface EvRealTimeViewNotifier {
    void showChargingStatus(ChargingStatus chargingStatus);

    void onCharging();

    void onIdle();

    void onStopped();

    void onReset();
}
