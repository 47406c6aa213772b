/*
 * Retrofit declaration of the two EV charging station endpoints. Both are scoped to a vehicle by
 * VIN and return RxJava Observables.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import com.ixtatia.mbevcorekit.model.EvCoreChargingResponse;
import com.ixtatia.mbevcorekit.model.LocationsItem;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface EvCoreChargingRetrofitClient {

    /**
     * vin fills the path segment, and the bounding box is sent as the bbox query parameter.
     */
    @GET("/vehicles/{vin}/evchargingstations/v1/locations") Observable<EvCoreChargingResponse> getEvChargingSpotsByBoundingBox(@Path("vin") String vin,
            @Query("bbox") String boundingBox);

    /**
     * locationId is a second path segment, placed after "location".
     */
    @GET("/vehicles/{vin}/evchargingstations/v1/location/{locationId}")Observable<LocationsItem> getEvChargingSpotsByLocationId(@Path("vin") String vin,
                                                                                                                  @Path("locationId") String locationId);

}
