/*
 * Exposes the BFF client's deleteMe call as a Completable.
 */
package com.ixtatia.mm.android.settings;

import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;

import rx.Completable;

public class BffRepository {

    private final DynamicRetrofitClientExecutor<BffRetrofitClient> retrofitClientExecutor;

    public BffRepository(DynamicRetrofitClientExecutor<BffRetrofitClient> retrofitClientExecutor) {
        this.retrofitClientExecutor = retrofitClientExecutor;
    }

    public Completable deleteMe() {
        // first keeps only the first emission, and an empty stream ends in an error instead. The
        // Completable drops that item and passes on only completion or the error.
        return Completable.fromObservable(retrofitClientExecutor.execute(c -> c.deleteMe().first()));
    }

}
