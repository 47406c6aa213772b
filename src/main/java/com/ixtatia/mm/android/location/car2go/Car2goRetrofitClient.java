package com.ixtatia.mm.android.location.car2go;

import com.ixtatia.mm.android.location.car2go.model.Car2goResponse;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * The car-sharing service: the cars inside a box (upper-left and lower-right corner) near the
 * user's position.
 */
public interface Car2goRetrofitClient {

    @GET("/vehicles")
    Observable<Car2goResponse> getCar2goSpots(
            @Query("upperLeftLatitude") double upperLeftLatitude,
            @Query("upperLeftLongitude") double upperLeftLongitude,
            @Query("lowerRightLatitude") double lowerRightLatitude,
            @Query("lowerRightLongitude") double lowerRightLongitude,
            @Query("currentLatitude") double currentLatitude,
            @Query("currentLongitude") double currentLongitude);
}
