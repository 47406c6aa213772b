/*
 * Base for controllers that start routing towards a destination and feed the outcome into the
 * shared LocationMapViewModel. Subclasses implement startRouting and call onRouteError on failure.
 * onRouteError either marks the route as not found or puts the model into an error state whose
 * retry callback restarts the same routing request.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mbrangeassistkit.IEVRangeAssistResponseListener;
import com.ixtatia.mm.android.data.mbe.json.RoutingException;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistDataProvider;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.ixtatia.mm.android.util.SubscriptionHelper;
import com.google.android.gms.maps.model.LatLng;

public abstract class BaseRouteToController<T> extends SubscriptionHelper implements IEVRangeAssistResponseListener {
    protected MapApisRepository mapApisRepository;
    protected LocationMapViewModel locationViewModel;
    protected EvRangeAssistDataProvider evRangeAssistDataProvider;

    public BaseRouteToController(final MapApisRepository mapApisRepository,
                          final LocationMapViewModel locationMapViewModel,
                          final EvRangeAssistDataProvider evRangeAssistDataProvider) {
        this.mapApisRepository = mapApisRepository;
        this.locationViewModel = locationMapViewModel;
        this.evRangeAssistDataProvider = evRangeAssistDataProvider;
    }

    public abstract void startRouting(String destinationLabel, RoutingRequest routingRequest, LatLng originLatLng);

    /**
     * Restarts routing with the original label, request and origin, and then publishes IN_PROGRESS
     * through the model.
     */
    private void retryRoute(String destinationLabel, RoutingRequest routingRequest, LatLng originLatLng) {
        startRouting(destinationLabel, routingRequest, originLatLng);
        locationViewModel.setLoadingInProgress();
    }

    protected void onRouteError(Throwable t, String destinationLabel, RoutingRequest routingRequest, LatLng originLatLng) {
        // A RoutingException is taken to mean no route exists, so no retry is offered; any other
        // error keeps the three arguments in a retry callback.
        if (t instanceof RoutingException) {
            locationViewModel.setRouteNotFound(routingRequest);
        } else {
            locationViewModel.setLoadingError(() -> retryRoute(destinationLabel, routingRequest, originLatLng));
        }
    }

}
