/*
 * Gets a vehicle's warning lamps by asking RetrofitClientFactory for a WarninglampRetrofitClient
 * and then, through flatMap, issuing that client's request for the VIN.
 */
package com.ixtatia.mm.android.warninglamp;

import com.ixtatia.mm.android.CacheableObservableRepository;
import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.warninglamp.model.WarninglampResponse;

import rx.Observable;

/**
 * Fetches the warning lamps of a vehicle from the warning lamp service.
 */
public class WarninglampRepository extends CacheableObservableRepository<WarninglampResponse> {

    private final RetrofitClientFactory retrofitClientFactory;

    public WarninglampRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public Observable<WarninglampResponse> getWarninglamps(String vin) {
        // The request is made only once a client has been emitted; an error from either step ends
        // the returned Observable with that error.
        return retrofitClientFactory
                .getRetrofitClient(WarninglampRetrofitClient.class)
                .flatMap(client -> client.getWarninglamps(vin));
    }
}
