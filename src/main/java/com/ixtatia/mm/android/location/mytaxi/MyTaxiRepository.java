/*
 * Fetches taxi spots for a rectangle. It gets the client for MyTaxiRetrofitClient from
 * RetrofitClientFactory and calls getTaxiSpots on it.
 */
package com.ixtatia.mm.android.location.mytaxi;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.mytaxi.model.MyTaxiResponse;

import rx.Observable;

public class MyTaxiRepository {

    private RetrofitClientFactory retrofitClientFactory;

    public MyTaxiRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    @NonNull
    public Observable<MyTaxiResponse> fetchTaxiSpots(double topLat, double leftLon, double bottomLat, double rightLon) {
        // flatMap chains the spot request onto the client observable, so the request is made only
        // after a client has been emitted.
        return retrofitClientFactory.getRetrofitClient(MyTaxiRetrofitClient.class)
                .flatMap(myTaxiRetrofitClient -> myTaxiRetrofitClient.getTaxiSpots(topLat, leftLon, bottomLat, rightLon));
    }
}
