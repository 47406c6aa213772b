/*
 * Callbacks for an ordered-vehicle flow: a VIN when the vehicle is added, a plain signal for order
 * success, or an order error carrying an OMSErrorResponse code and a message.
 */
package com.ixtatia.mm.android.productiontracker.presenter;

import com.ixtatia.mm.android.productiontracker.OMSErrorResponse;

public interface IAddOrderedVehicleListener {
    void onVehicleAdded(String vin);

    void onOrderSuccess();

    void onOrderError(OMSErrorResponse.Code code, String message);
}
