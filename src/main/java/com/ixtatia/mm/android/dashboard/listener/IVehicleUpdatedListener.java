package com.ixtatia.mm.android.dashboard.listener;

public interface IVehicleUpdatedListener {
    /**
     * Called for an updated vehicle, with its VIN and model.
     */
    void onVehicleUpdated(String vin, String model);
}
