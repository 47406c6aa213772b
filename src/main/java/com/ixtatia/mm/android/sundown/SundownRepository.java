package com.ixtatia.mm.android.sundown;

import com.ixtatia.mm.android.RetrofitClientFactory;

import rx.Observable;

/**
 * Asks the sundown service whether the service is still active in a market (a country code such
 * as "DE").
 */
public class SundownRepository {

    private final RetrofitClientFactory retrofitClientFactory;

    public SundownRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public Observable<SundownResponse> getSundownStatus(String countryCode) {
        SundownServiceRetrofitClient client = retrofitClientFactory.getSundownClient();
        if (client == null) {
            return Observable.error(new IllegalStateException("Sundown client is not available"));
        }
        return client.getSundownStatus(countryCode);
    }
}
