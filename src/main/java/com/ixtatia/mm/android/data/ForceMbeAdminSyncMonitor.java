/*
 * Watches each successful vehicle command status reported by the executor and remembers the last
 * state per feature and VIN. When a feature on a vehicle moves from a non-STABLE state to STABLE,
 * it clears the store's pending calls, marks the user repository to force an admin sync next time,
 * and asks the store for a new composite event.
 */
package com.ixtatia.mm.android.data;

import com.ixtatia.mm.android.data.mbe.UserRepository;
import com.ixtatia.mm.android.model.CompositeDataStore;
import com.ixtatia.mm.android.util.Subscribe;
import com.ixtatia.mm.android.vha.data.VhaCommandExecutor;
import com.ixtatia.mm.android.vha.data.VhaFeatureState;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

public class ForceMbeAdminSyncMonitor {

    public void start(
            VhaCommandExecutor vhaCommandExecutor,
            final UserRepository userRepository,
            final CompositeDataStore compositeDataStore) {

        // Holds the last known state per feature-plus-VIN key. It lives only as long as the
        // subscription that captures it, so each start call begins with an empty map.
        final Map<String, VhaFeatureState> states = new HashMap<String, VhaFeatureState>();

        Subscribe.to(vhaCommandExecutor.successfulStatuses(), new Action1<VhaCommandExecutor.FeatureVinCommandState>() {
            @Override
            public void call(VhaCommandExecutor.FeatureVinCommandState featureVinCommandState) {
                VhaFeatureState lastState = states.get(getKey(featureVinCommandState));
                // A missing previous state never triggers anything. For example, the sequence
                // PENDING then STABLE triggers once, a first status of STABLE triggers nothing,
                // and STABLE followed by STABLE triggers nothing.
                if (lastState != null
                        && lastState != VhaFeatureState.STABLE
                        && featureVinCommandState.commandState == VhaFeatureState.STABLE) {

                    compositeDataStore.clearPendingCalls();
                    userRepository.forceAdminSyncNextTime();
                    compositeDataStore.legacyRequestCompositeEvent();
                }
                // Recorded after the check so that the comparison above always sees the previous
                // state, not the current one.
                states.put(getKey(featureVinCommandState), featureVinCommandState.commandState);
            }
        });
    }

    private static String getKey(VhaCommandExecutor.FeatureVinCommandState featureVinCommandState) {
        return featureVinCommandState.feature + featureVinCommandState.vin;
    }
}
