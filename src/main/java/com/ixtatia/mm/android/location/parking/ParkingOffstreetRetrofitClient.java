package com.ixtatia.mm.android.location.parking;

import com.google.gson.JsonElement;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;
import rx.Observable;

/**
 * Off-street spots of a map area (urls.parkingServiceUrl). The raw JSON goes to the parking kit's
 * OffstreetService.
 */
public interface ParkingOffstreetRetrofitClient {

    @GET("/backend/vehicles/{vin}/parking/v1/offstreet")
    Observable<JsonElement> getParkingSpots(@Query("lat_tl") double minLat,
                                            @Query("long_tl") double minLong,
                                            @Query("lat_br") double maxLat,
                                            @Query("long_br") double maxLong,
                                            @Path("vin") String vin);
}
