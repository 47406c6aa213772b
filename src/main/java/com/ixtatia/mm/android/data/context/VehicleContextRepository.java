/*
 * Exposes vehicle context data per VIN by delegating each request straight to the Retrofit client,
 * with no caching.
 */
package com.ixtatia.mm.android.data.context;

import com.ixtatia.mm.android.data.context.json.VehicleContext;
import com.ixtatia.mm.android.observables.ObservableForVehicle;

import rx.Observable;

public class VehicleContextRepository implements ObservableForVehicle<VehicleContext> {
    private final VehicleContextRetrofitClient vehicleContextRetrofitClient;

    public VehicleContextRepository(VehicleContextRetrofitClient vehicleContextRetrofitClient) {
        this.vehicleContextRetrofitClient = vehicleContextRetrofitClient;
    }

    /**
     * Each call returns the client's observable for that VIN unchanged.
     */
    @Override
    public Observable<VehicleContext> get(String vin) {
        return vehicleContextRetrofitClient.getVehicleData(vin);
    }
}
