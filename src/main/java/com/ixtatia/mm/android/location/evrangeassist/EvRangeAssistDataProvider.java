/*
 * Starts an EV range-assist route request through the repository and reports the outcome to a
 * listener. Each call first hands the previous request's subscription to cancelSubscription. It
 * then builds a composite request with RequestCreator and fetches it on the io scheduler,
 * delivering results on the main thread. The raw response becomes either
 * onRangeAssistRouteResponse or onRangeAssistRouteResponseFailed. The new subscription is kept in
 * a field and registered with the helper base class through addSubscription.
 */
package com.ixtatia.mm.android.location.evrangeassist;

import com.ixtatia.mbrangeassistkit.IEVRangeAssistResponseListener;
import com.ixtatia.mbrangeassistkit.routing.RequestCreator;
import com.ixtatia.mbrangeassistkit.routing.ResponseParser;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingRequest;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;
import com.ixtatia.mm.android.OscarApplication;
import com.ixtatia.mm.android.util.SubscriptionHelper;

import org.pmw.tinylog.Logger;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvRangeAssistDataProvider extends SubscriptionHelper {

    private EvRangeAssistRepository repository;
    /**
     * Subscription of the most recent request, passed to cancelSubscription at the start of the
     * next call.
     */
    private Subscription routeSubscription;

    public EvRangeAssistDataProvider(EvRangeAssistRepository repository) {
        this.repository = repository;
    }

    public void requestRangeAssistRoute(final IEVRangeAssistResponseListener responseListener,
            final EVRangeAssistRoutingRequest evRangeAssistRoutingRequest) {

        // This runs before the null checks, so a call with a null request or listener still ends
        // the earlier request without starting a new one.
        cancelSubscription(routeSubscription);
        if (evRangeAssistRoutingRequest == null || responseListener == null) {
            return;
        }

        routeSubscription = repository.fetchEvRoutes(new RequestCreator().provideCompositeRequest(
                evRangeAssistRoutingRequest, OscarApplication.getAppContext()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnError(throwable -> {
                    responseListener
                            .onRangeAssistRouteResponseFailed(evRangeAssistRoutingRequest, false);
                }).subscribe(routeResponse -> {
                    // A missing response, routing response or route list counts as a plain
                    // failure, reported with false.
                    if (routeResponse == null || routeResponse.getRoutingResponse() == null
                            || routeResponse.getRoutingResponse().getRoutes() == null) {
                        responseListener
                                .onRangeAssistRouteResponseFailed(evRangeAssistRoutingRequest,
                                        false);
                        return;
                    }
                    // The flag is true only in this case, when the server answered with a route
                    // list that is empty.
                    if (routeResponse.getRoutingResponse().getRoutes().isEmpty()) {
                        responseListener.onRangeAssistRouteResponseFailed(evRangeAssistRoutingRequest, true);
                        return;
                    }
                    // The parser gets the request's VIN and destination; if it returns null, the
                    // listener gets a false failure instead of a response.
                    EVRangeAssistRoutingResponse response = new ResponseParser()
                            .parseResponseEvRangeAssistRoutingResponse(routeResponse,
                                    evRangeAssistRoutingRequest.getCurrentVehicleVIN(),
                                    evRangeAssistRoutingRequest.getDestination());
                    if (response == null) {
                        responseListener
                                .onRangeAssistRouteResponseFailed(evRangeAssistRoutingRequest,
                                        false);
                    } else {
                        responseListener.onRangeAssistRouteResponse(evRangeAssistRoutingRequest, response);
                    }
                }, Logger::error);
        addSubscription(routeSubscription);
    }
}
