package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.RetrofitClientFactory;
import com.ixtatia.mm.android.vehicle.VHSRetrofitClient;

import javax.inject.Inject;

import rx.Observable;

/**
 * The state of a command sent to a vehicle, as the vehicle service reports it.
 */
public class VhaCommandStateRepository {

    private final RetrofitClientFactory retrofitClientFactory;

    @Inject
    public VhaCommandStateRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
    }

    public Observable<VhaCommandState> get(String vin, VhaCommand command) {
        return retrofitClientFactory.getClient(VHSRetrofitClient.class)
                .flatMap(client -> client.get(vin, command.getFeature().getFeatureName(), command.getCommandName()))
                .map(response -> VhaCommandState.valueOf(response.getStatus().name()));
    }
}
