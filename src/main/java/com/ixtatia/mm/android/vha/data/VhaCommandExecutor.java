package com.ixtatia.mm.android.vha.data;

import com.ixtatia.mm.android.data.mbe.json.VehicleConverant;
import com.ixtatia.mm.android.settings.AppPreferences;
import com.ixtatia.mm.android.vha.data.json.VhaResponse;

import rx.Observable;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * Runs the requests of the vehicle health API for one data session and reports each feature state
 * it reads, so watchers (ForceMbeAdminSyncMonitor) see a feature settle.
 */
public class VhaCommandExecutor {

    private final AppPreferences appPreferences;
    private final VhaRetrofitClient vhaRetrofitClient;
    private final PublishSubject<FeatureVinCommandState> successfulStatuses = PublishSubject.create();

    public VhaCommandExecutor(AppPreferences appPreferences, VhaRetrofitClient vhaRetrofitClient) {
        this.appPreferences = appPreferences;
        this.vhaRetrofitClient = vhaRetrofitClient;
    }

    /**
     * The client reads the VHA root from AppPreferences at each request, so after the backend
     * named a new root the next request goes there.
     */
    public void updateVhaRetrofitClient() {
        Timber.d("VHA root is now %s", appPreferences.getVhaRootUrl());
    }

    public Observable<VehicleConverant> getConverant(String vin) {
        return vhaRetrofitClient.getConverant(vin);
    }

    /**
     * The state of the feature's two commands; its feature state is reported to successfulStatuses.
     */
    public Observable<VhaResponse> get(final String vin, final VhaFeature feature) {
        return vhaRetrofitClient.get(vin, feature.getFeatureName()).doOnNext(new Action1<VhaResponse>() {
            @Override
            public void call(VhaResponse vhaResponse) {
                successfulStatuses.onNext(new FeatureVinCommandState(feature, vin, vhaResponse.featureState()));
            }
        });
    }

    public Observable<FeatureVinCommandState> successfulStatuses() {
        return successfulStatuses;
    }

    /**
     * A feature state read for a vehicle.
     */
    public static class FeatureVinCommandState {
        public final VhaFeature feature;
        public final String vin;
        public final VhaFeatureState commandState;

        public FeatureVinCommandState(VhaFeature feature, String vin, VhaFeatureState commandState) {
            this.feature = feature;
            this.vin = vin;
            this.commandState = commandState;
        }
    }
}
