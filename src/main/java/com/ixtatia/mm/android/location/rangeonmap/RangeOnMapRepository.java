/*
 * Fetches range-on-map data for one VIN by handing the executor a call to make on its client. How
 * and when that client is built is left to the executor.
 */
package com.ixtatia.mm.android.location.rangeonmap;

import androidx.annotation.NonNull;

import com.ixtatia.mm.android.location.rangeonmap.model.RangeOnMapResponse;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;

import rx.Observable;

public class RangeOnMapRepository {

    private DynamicRetrofitClientExecutor<RangeOnMapRetrofitClient> executor;

    public RangeOnMapRepository(DynamicRetrofitClientExecutor<RangeOnMapRetrofitClient> executor) {
        this.executor = executor;
    }

    @NonNull
    public Observable<RangeOnMapResponse> getRangeOnMap(String vin) {
        return executor.execute(client -> client.getRangeOnMap(vin));
    }
}
