/*
 * Turns the configuration service's feature list into a map from feature type to its active flag.
 * getFeatures first checks the stored observable without locking. It then falls back to a
 * synchronized builder that checks the field again before mapping a new network request.
 */
package com.ixtatia.mm.android.data.mbe;

import com.ixtatia.mm.android.data.mbe.json.FeatureStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class FeatureStatusRepository {

    private final CFSRetrofitClient cfsRetrofitClient;

    private Observable<Map<FeatureStatus.FeatureType, Boolean>> featureStatusObservable;

    public FeatureStatusRepository(CFSRetrofitClient cfsRetrofitClient) {
        this.cfsRetrofitClient = cfsRetrofitClient;
    }

    /**
     * Reads the field once into a local so that the null check and the returned value refer to the
     * same reference.
     */
    public Observable<Map<FeatureStatus.FeatureType, Boolean>> getFeatures() {
        Observable<Map<FeatureStatus.FeatureType, Boolean>> observable = featureStatusObservable;

        if (observable == null) {
            observable = getObservable();
        }

        return observable;
    }

    /**
     * Synchronized so that the second null check and the build happen under the instance lock.
     * When the field is set, it is returned instead of building a new request.
     */
    private synchronized Observable<Map<FeatureStatus.FeatureType, Boolean>> getObservable() {
        if (featureStatusObservable != null) {
            return featureStatusObservable;
        }

        return cfsRetrofitClient.getFeatures()
            .flatMap(
                new Func1<List<FeatureStatus>, Observable<Map<FeatureStatus.FeatureType, Boolean>>>() {
                    @Override
                    public Observable<Map<FeatureStatus.FeatureType, Boolean>> call(List<FeatureStatus> featureStatuses) {

                        Map<FeatureStatus.FeatureType, Boolean> availableFeatures =
                            new HashMap<FeatureStatus.FeatureType, Boolean>();

                        // Each status becomes one map entry. If two statuses resolve to the same
                        // FeatureType, the later one in the list overwrites the earlier one.
                        for (FeatureStatus featureStatus : featureStatuses) {
                            FeatureStatus.FeatureType currentType =
                                FeatureStatus.FeatureType.fromValue(featureStatus.getName());
                            availableFeatures.put(currentType, featureStatus.getActive());
                        }

                        return Observable.just(availableFeatures);
                    }
                });
    }
}
