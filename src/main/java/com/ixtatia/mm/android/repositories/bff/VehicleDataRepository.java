/*
 * Wraps a single gateway call, the send-to-car enablements of the user's vehicles, and runs it
 * through the retrofit executor it is given.
 */
package com.ixtatia.mm.android.repositories.bff;

import com.ixtatia.mm.android.repositories.bff.model.VehicleDataEnablements;
import com.ixtatia.mm.android.repositories.retrofitclients.VehicleDataRetrofitClient;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;

import rx.Observable;

/**
 * The gateway's data across the user's vehicles, fetched on every call.
 */
public class VehicleDataRepository {

    private final DynamicRetrofitClientExecutor<VehicleDataRetrofitClient> retrofitExecutor;

    public VehicleDataRepository(DynamicRetrofitClientExecutor<VehicleDataRetrofitClient> retrofitExecutor) {
        this.retrofitExecutor = retrofitExecutor;
    }

    /**
     * Unlike AppDataRepository, this class keeps nothing. Each call returns the executor's new
     * Observable, so nothing is shared between calls.
     */
    public Observable<VehicleDataEnablements> getVehicleDataEnablements() {
        return retrofitExecutor.execute(VehicleDataRetrofitClient::getVehicleDataEnablements);
    }
}
