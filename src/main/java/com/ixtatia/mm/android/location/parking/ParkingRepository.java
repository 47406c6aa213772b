/*
 * Wraps three parking endpoints, on-street, off-street and realtime, as Observables of raw JSON.
 * Each fetch first obtains the matching Retrofit client from the factory as an Observable, then
 * flatMaps into the request with the bounding box given by minimum and maximum latitude and
 * longitude.
 */
package com.ixtatia.mm.android.location.parking;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.google.gson.JsonElement;

import rx.Observable;

public class ParkingRepository {

    private RetrofitClientFactory retrofitClientFactory;

    public ParkingRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    @NonNull
    public Observable<JsonElement> fetchOnStreetParking(double minLat, double minLong, double maxLat, double maxLong, String vin) {
        return this.retrofitClientFactory.getRetrofitClient(ParkingOnstreetRetrofitClient.class)
                .flatMap(client -> client.getOnStreetParkingData(minLat, minLong, maxLat, maxLong, vin));
    }

    @NonNull
    public Observable<JsonElement> fetchOffStreetParking(String vin, double minLat, double minLong, double maxLat, double maxLong) {
        return this.retrofitClientFactory.getRetrofitClient(ParkingOffstreetRetrofitClient.class)
                .flatMap(client -> client.getParkingSpots(minLat, minLong, maxLat, maxLong, vin != null ? vin : ""));
    }

    @NonNull
    public Observable<JsonElement> fetchRealtimeParking(String vin, double minLat, double minLong, double maxLat, double maxLong, String propertyId, int maxResult, String locale) {
        return this.retrofitClientFactory.getRetrofitClient(ParkingRealtimeRetrofitClient.class)
                .flatMap(client -> client.getRealTimeParkingData(minLat, minLong, maxLat, maxLong, propertyId, maxResult, locale, vin != null ? vin : ""));
    }
}
