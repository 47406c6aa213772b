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
    private final VhaCommandExecutor vhaCommandExecutor;

    @Inject
    public VhaCommandStateRepository(RetrofitClientFactory retrofitClientFactory) {
        this.retrofitClientFactory = retrofitClientFactory;
        this.vhaCommandExecutor = null;
    }

    /**
     * The legacy data session's: a command's state is read from its feature at the vehicle health
     * API, whose start and lock commands activate the feature and stop and unlock deactivate it.
     */
    public VhaCommandStateRepository(VhaCommandExecutor vhaCommandExecutor) {
        this.retrofitClientFactory = null;
        this.vhaCommandExecutor = vhaCommandExecutor;
    }

    public Observable<VhaCommandState> get(String vin, VhaCommand command) {
        if (vhaCommandExecutor != null) {
            final boolean activating = command == VhaCommand.DOORS_LOCK || command == VhaCommand.AUX_HEAT_START;
            return vhaCommandExecutor.get(vin, command.getFeature()).map(response ->
                    activating ? response.activatingCommandState() : response.deactivatingCommandState());
        }
        return retrofitClientFactory.getClient(VHSRetrofitClient.class)
                .flatMap(client -> client.get(vin, command.getFeature().getFeatureName(), command.getCommandName()))
                .map(response -> VhaCommandState.valueOf(response.getStatus().name()));
    }
}
