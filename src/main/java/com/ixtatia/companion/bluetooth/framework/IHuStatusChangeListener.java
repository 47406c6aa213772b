/*
 * Callbacks for a listener told of HU status changes, of vehicle data with destination flags, and
 * of incoming text.
 */
package com.ixtatia.companion.bluetooth.framework;

import com.ixtatia.companion.bluetooth.models.VehicleModel;

public interface IHuStatusChangeListener {
    void onHuStatusChanged();
    void onVehicleDataChanged(VehicleModel vehicle, boolean hasDestination, boolean hasDestinationInfo);
    void onTextReceived(String text);
}
