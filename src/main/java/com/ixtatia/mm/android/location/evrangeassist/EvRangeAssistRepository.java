/*
 * Turns the EV routing call into an Observable: fetchEvRoutes hands a lambda to the executor,
 * which invokes getEvRoutes with the given request on the Retrofit client it supplies.
 */
package com.ixtatia.mm.android.location.evrangeassist;

import androidx.annotation.NonNull;

import com.ixtatia.mbrangeassistkit.routing.model.request.RouteRequest;
import com.ixtatia.mbrangeassistkit.routing.model.response.RouteResponse;
import com.ixtatia.mm.android.util.DynamicRetrofitClientExecutor;

import rx.Observable;

public class EvRangeAssistRepository {

    private DynamicRetrofitClientExecutor<EvRangeAssistRetrofitClient> clientExecutor;

    public EvRangeAssistRepository(
            DynamicRetrofitClientExecutor<EvRangeAssistRetrofitClient> clientExecutor) {
        this.clientExecutor = clientExecutor;
    }

    @NonNull
    public Observable<RouteResponse> fetchEvRoutes(RouteRequest request) {
        // No scheduler is applied here; the data provider chooses the io and main threads.
        return clientExecutor.execute(
                evRangeAssistRetrofitClient -> evRangeAssistRetrofitClient.getEvRoutes(request));
    }
}
