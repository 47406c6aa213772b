/*
 * Declares the Retrofit call that fetches off-street parking spots for a vehicle inside a map
 * rectangle, as an Rx Observable of ParkingResponse. vin fills the path segment, the four
 * coordinates go out as lat_tl, long_tl, lat_br and long_br, and selectedCarVin is sent as the VIN
 * header.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mm.android.location.parking.model.ParkingResponse;

import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ParkingRetrofitClient {

    @GET("/backend/vehicles/{vin}/parking/v1/offstreet")
    Observable<ParkingResponse> getParkingSpots(@Path("vin") String vin,
                                                @Query("lat_tl") double latSW,
                                                @Query("long_tl") double longSW,
                                                @Query("lat_br") double latNE,
                                                @Query("long_br") double longNE,
                                                @Header("VIN") String selectedCarVin);
}
