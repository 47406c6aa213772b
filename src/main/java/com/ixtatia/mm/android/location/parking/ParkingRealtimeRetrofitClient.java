package com.ixtatia.mm.android.location.parking;

import com.google.gson.JsonElement;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

/**
 * Long poll for free spaces reported by cars (urls.parkingRealtimeServiceUrl): eventOffset is the
 * offset of the previous answer ("" the first time), pollingTimeout the seconds the server may
 * hold the request. The raw JSON goes to the parking kit's RealtimeService.
 */
public interface ParkingRealtimeRetrofitClient {

    @GET("/search/mb/v1/free-spots")
    Observable<JsonElement> getRealTimeParkingData(@Query("lat_tl") double minLat,
                                                   @Query("lon_tl") double minLong,
                                                   @Query("lat_br") double maxLat,
                                                   @Query("lon_br") double maxLong,
                                                   @Query("event_offset") String eventOffset,
                                                   @Query("long_poll_timeout") int pollingTimeout,
                                                   @Query("locale") String locale,
                                                   @Query("vin") String vin);
}
