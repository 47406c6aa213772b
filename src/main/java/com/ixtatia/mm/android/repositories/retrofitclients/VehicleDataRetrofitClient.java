/*
 * Retrofit 1 declaration of the enablements endpoint, which takes no VIN. VehicleDataRepository
 * calls it on every read.
 */
package com.ixtatia.mm.android.repositories.retrofitclients;

import com.ixtatia.mm.android.repositories.bff.model.VehicleDataEnablements;

import retrofit.http.GET;
import rx.Observable;

/**
 * The gateway's data across the user's vehicles.
 */
public interface VehicleDataRetrofitClient {

    @GET("/api/v1/vehicledata/enablements")
    Observable<VehicleDataEnablements> getVehicleDataEnablements();
}
