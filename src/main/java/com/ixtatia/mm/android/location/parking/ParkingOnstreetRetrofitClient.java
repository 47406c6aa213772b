package com.ixtatia.mm.android.location.parking;

import com.google.gson.JsonElement;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * On-street parking zones of a map area (urls.parkingOnStreetServiceUrl). The raw JSON goes to the
 * parking kit's OnstreetService.
 */
public interface ParkingOnstreetRetrofitClient {

    @GET("/oaa/v1/spaces/")
    Observable<JsonElement> getOnStreetParkingData(@Query("lat_tl") double minLat,
                                                   @Query("lng_tl") double minLong,
                                                   @Query("lat_br") double maxLat,
                                                   @Query("lng_br") double maxLong,
                                                   @Query("locale") String langCode);
}
