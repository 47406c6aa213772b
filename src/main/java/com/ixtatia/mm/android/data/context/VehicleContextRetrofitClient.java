/*
 * Declares a single GET that puts the VIN into the path and always sends the same fixed
 * perspective and imageType query values.
 */
package com.ixtatia.mm.android.data.context;

import com.ixtatia.mm.android.data.context.json.VehicleContext;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface VehicleContextRetrofitClient {
    @GET("/{vin}?perspective=BE040&imageType=A27")
    Observable<VehicleContext> getVehicleData(@Path("vin") String vin);
}
