package com.ixtatia.mm.android.location.evrangeassist;

import com.ixtatia.mbrangeassistkit.routing.model.request.RouteRequest;
import com.ixtatia.mbrangeassistkit.routing.model.response.RouteResponse;

import retrofit.http.Body;
import retrofit.http.POST;

import rx.Observable;

/**
 * EV range assist routing at urls.evRangeAssistProviderUrl: a route to a destination with the
 * charging stops the car needs on the way.
 */
public interface EvRangeAssistRetrofitClient {

    @POST("/routing/v1/evroutes")
    Observable<RouteResponse> getEvRoutes(@Body RouteRequest request);
}
