/*
 * Reads a vehicle feature's state by asking the executor for the feature's response and keeping
 * only its featureState. Through the executor, each response is also published to its
 * successfulStatuses stream.
 */
package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.vha.VhaCommandResultCheckingAlarmReceiver;
import com.ixtatia.mm.android.vha.data.json.VhaResponse;

import rx.Observable;
import rx.functions.Func1;

/**
 * The state of a vehicle's features (doors, aux heat) through the session's VHA executor.
 */
public class VhaCommandRepository {

    private final VhaCommandExecutor vhaCommandExecutor;

    public VhaCommandRepository(VhaCommandExecutor vhaCommandExecutor,
                                VhaCommandResultCheckingAlarmReceiver.Controller vhaCommandCheckingController) {
        this.vhaCommandExecutor = vhaCommandExecutor;
    }

    public Observable<VhaFeatureState> get(String vin, VhaFeature feature) {
        // Errors from the executor call pass through unchanged; the map only converts each
        // response.
        return vhaCommandExecutor.get(vin, feature).map(new Func1<VhaResponse, VhaFeatureState>() {
            @Override
            public VhaFeatureState call(VhaResponse vhaResponse) {
                return vhaResponse.featureState();
            }
        });
    }
}
