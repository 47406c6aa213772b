package com.ixtatia.mm.android.dashboard.listener;

public interface IVehicleUpdatedListener {
    /**
     * Called for an updated vehicle, with its license plate and title.
     */
    void onVehicleUpdated(String licensePlate, String vehicleTitle);
}
