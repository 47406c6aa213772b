package com.ixtatia.mm.android.location.mytaxi;

import com.ixtatia.mm.android.location.mytaxi.model.MyTaxiResponse;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * The taxi radar: the taxis inside a box given by its top, left, bottom and right edges.
 */
public interface MyTaxiRetrofitClient {

    @GET("/")
    Observable<MyTaxiResponse> getTaxiSpots(
            @Query("p1Lat") double topLatitude,
            @Query("p1Lon") double leftLongitude,
            @Query("p2Lat") double bottomLatitude,
            @Query("p2Lon") double rightLongitude);
}
