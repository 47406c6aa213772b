/*
 * Requests car locations for a map rectangle and the user's position through a Retrofit client
 * interface.
 */
package com.ixtatia.mm.android.location.car2go;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.location.car2go.model.Car2goResponse;

import rx.Observable;

public class Car2goRepository {
    private RetrofitClientFactory retrofitClientFactory;

    public Car2goRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    @NonNull
    public Observable<Car2goResponse> fetchSpots(double upperLeftLatitude, double upperLeftLongitude,
                                                 double lowerRightLatitude, double lowerRightLongitiude,
                                                 double currentLatitude, double currentLongitude) {
        // The client is obtained as a stream, and flatMap issues the request once the client
        // arrives. The six coordinates are passed through unchanged and by position, so callers
        // must supply the corners in the parameter order shown.
        return retrofitClientFactory
                .getRetrofitClient(Car2goRetrofitClient.class)
                .flatMap(client -> client.getCar2goSpots(upperLeftLatitude, upperLeftLongitude,
                        lowerRightLatitude, lowerRightLongitiude, currentLatitude, currentLongitude));
    }
}
