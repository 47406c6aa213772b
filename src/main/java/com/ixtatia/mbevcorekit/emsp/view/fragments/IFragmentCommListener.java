/*
 * Callbacks that fragments use to reach their host activity: start a charge, abort, hide the
 * keyboard, or open the connector list or QR scanner.
 */
package com.ixtatia.mbevcorekit.emsp.view.fragments;

import com.ixtatia.mbevcorekit.emsp.network.model.requests.EmspStartCharge;
import com.ixtatia.mbevcorekit.emsp.view.model.ChargingPoint;

import java.util.List;

public interface IFragmentCommListener {
    void startCharge(EmspStartCharge emspStartCharge);
    void onChargeAborted();
    void onKeyboardDismiss();
    void showChargingPointList(List<ChargingPoint> connectorList, String connectorProviderName, String countryCode);
    void openQrScanner(List<ChargingPoint> connectorList);
}
