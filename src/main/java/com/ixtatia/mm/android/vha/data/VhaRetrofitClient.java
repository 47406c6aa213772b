package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.data.mbe.json.VehicleConverant;
import com.ixtatia.mm.android.vha.data.json.VhaResponse;

import retrofit.http.GET;
import retrofit.http.Path;
import rx.Observable;

/**
 * The vehicle health API at the VHA root the backend names (AppPreferences.getVhaRootUrl): a
 * feature of a vehicle with the state of its two commands (doors: lock/unlock, auxheat:
 * start/stop), and the vehicle's body model. The code names no paths for it; these follow the
 * vehicle service's /api/v1/vehicles/{vin}/{feature}.
 */
public interface VhaRetrofitClient {

    @GET("/api/v1/vehicles/{vin}/{feature}")
    Observable<VhaResponse> get(@Path("vin") String vin, @Path("feature") String feature);

    @GET("/api/v1/vehicles/{vin}/converant")
    Observable<VehicleConverant> getConverant(@Path("vin") String vin);
}
