/*
 * Receives a location to be sent to the car, with its enablement and location name.
 */
package com.ixtatia.mm.android.location.moovel.presenter;

import com.ixtatia.mm.android.location.SendToCarLocation;
import com.ixtatia.mm.android.repositories.bff.model.Enablement;

public interface IMoovelDetailsListener {

    void showSendToCarLocation(SendToCarLocation sendToCarLocation, Enablement enablement, String locationName);
}
