/*
 * Callbacks for a QR vehicle add: success, error with a status code, or an error carrying only a
 * message.
 */
package com.ixtatia.mm.android.qrcode.presenter;

public interface IAddNewVehicleViaQrListener {

    void onVehicleAddSuccess(String vehicleId, Integer statusCode);
    void onVehicleAddError(String message, Integer statusCode);
    void onError(String error);
}
