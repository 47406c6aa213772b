/*
 * Thin access layer that runs EV charging location requests through a
 * DynamicRetrofitClientExecutor. The executor supplies the Retrofit client that each lambda is
 * applied to.
 */
package com.ixtatia.mm.android.location.evcorecharging;

import androidx.annotation.NonNull;

import com.ixtatia.mbevcorekit.model.EvCoreChargingResponse;
import com.ixtatia.mbevcorekit.model.LocationsItem;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;

import rx.Observable;

public class EvCoreChargingRepository {

    private DynamicRetrofitClientExecutor<EvCoreChargingRetrofitClient> retrofitClientExecutor;

    public EvCoreChargingRepository(
            DynamicRetrofitClientExecutor<EvCoreChargingRetrofitClient> retrofitClientExecutor) {
        this.retrofitClientExecutor = retrofitClientExecutor;
    }

    /**
     * boundingBox is passed on unchanged; the data provider builds it from comma-separated
     * southwest and northeast coordinates.
     */
    @NonNull
    public Observable<EvCoreChargingResponse> getSpotsByBoundingBox(String vin,
            String boundingBox) {
        return retrofitClientExecutor
                .execute(client -> client.getEvChargingSpotsByBoundingBox(vin, boundingBox));
    }

    /**
     * Fetches a single location and emits a LocationsItem rather than a full response wrapper.
     */
    @NonNull
    public Observable<LocationsItem> getSpotsByLocationId(String vin, String locationId) {
        return retrofitClientExecutor
                .execute(client -> client.getEvChargingSpotsByLocationId(vin, locationId));
    }

}
