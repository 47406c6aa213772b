package com.ixtatia.mbevcorekit.realtimemonitoring.notifier;

import com.ixtatia.mbevcorekit.emsp.network.model.response.ChargingStatus;

/**
 * Receives each charging status fetched while a session is monitored.
 */
public interface IEvRealTimeMonitoringListener {
    void onChargingStatus(ChargingStatus chargingStatus);
}
