/*
 * Turns a routing request into either a directions lookup through the map API repository or an EV
 * range-assist route request, and reports the outcome to the location map view model. startRouting
 * checks its input, subscribes to getDirections, and passes each reply to handleDirections.
 * requestRangeAssistRoute builds a range-assist request and hands it to the data provider along
 * with this controller. The two range-assist overrides forward a result or a failure to the view
 * model.
 */
package com.ixtatia.mm.android.location;

import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingRequest;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;
import com.ixtatia.mbrangeassistkit.routing.model.response.Address;
import com.ixtatia.mbrangeassistkit.util.StringUtils;
import com.ixtatia.mm.android.location.evrangeassist.EvRangeAssistDataProvider;
import com.ixtatia.mm.android.location.googleapis.json.directions.Direction;
import com.ixtatia.mm.android.location.mapapis.MapApisRepository;
import com.google.android.gms.maps.model.LatLng;

import javax.inject.Inject;

public class RouteToController extends BaseRouteToController<Direction>
{
    @Inject
    public RouteToController(MapApisRepository mapApisRepository, LocationMapViewModel locationViewModel,
            EvRangeAssistDataProvider evRangeAssistDataProvider)
    {
        super(mapApisRepository, locationViewModel, evRangeAssistDataProvider);
    }

    public void requestRangeAssistRoute(String vin, RoutingRequest routingRequest, LatLng originLatLng, String soC)
    {
        // The old route is cleared before any check, so an early return below still leaves the map
        // without a route.
        locationViewModel.resetRoute();

        if (routingRequest.getDestination() == null) {
            return;
        }

        final StreetAddress destinationAddress = routingRequest.getDestination().getAddress();

        if (destinationAddress == null) {
            return;
        }

        String city = destinationAddress.getCity();
        // A null or empty city falls back to the district, so a destination known only by district
        // still sends a city value.
        if (StringUtils.isNullOrEmpty(city)) {
            city = destinationAddress.getDistrict();
        }

        // This controller is passed as the first argument; range-assist results are handled in the
        // onRangeAssistRouteResponse overrides below.
        evRangeAssistDataProvider.requestRangeAssistRoute(this,
                new EVRangeAssistRoutingRequest.Builder()
                        .setDestinationLabel(routingRequest.getDestinationLabel())
                        .setCurrentVehicleVIN(vin)
                        .setCurrentSOC(soC)
                        .setCarLocation(originLatLng)
                        .setDestinationLatLng(new LatLng(
                                routingRequest.getDestination().getLatitude(),
                                routingRequest.getDestination().getLongitude()))
                        .setDestination(new Address(
                                destinationAddress.getCountry(), city, destinationAddress.getPostalCode(),
                                destinationAddress.getStreetNumber(), destinationAddress.getStreetName()))
                        .build());
    }

    @Override
    public void startRouting(String destinationLabel, RoutingRequest routingRequest, LatLng originLatLng)
    {
        // NaN coordinates are rejected along with nulls, since String.valueOf would put the text
        // NaN into the directions query.
        if (routingRequest == null || routingRequest.getDestination() == null
                || Double.isNaN(routingRequest.getDestination().getLatitude())
                || Double.isNaN(routingRequest.getDestination().getLongitude())) {
            locationViewModel.resetRoute();
            return;
        }

        // A missing origin clears the route the same way as a bad destination, so no directions
        // request is made without both ends.
        if (originLatLng == null) {
            locationViewModel.resetRoute();
            return;
        }

        // The subscription is tracked via addSubscription. Errors go to onRouteError with the
        // original arguments.
        addSubscription(mapApisRepository
                .getDirections(String.valueOf(originLatLng.latitude), String.valueOf(originLatLng.longitude),
                        String.valueOf(routingRequest.getDestination().getLatitude()),
                        String.valueOf(routingRequest.getDestination().getLongitude()))
                .subscribe(direction -> handleDirections(routingRequest, direction),
                        error -> onRouteError(error, destinationLabel, routingRequest, originLatLng)));
    }

    @Override
    public void onRangeAssistRouteResponse(final EVRangeAssistRoutingRequest routingRequest,
            final EVRangeAssistRoutingResponse response)
    {
        // The loading state is settled before the found route is handed over.
        locationViewModel.setLoadingSuccessSilently();
        locationViewModel.onEvRangeAssistRouteFound(routingRequest, response);
    }

    @Override
    public void onRangeAssistRouteResponseFailed(
            final EVRangeAssistRoutingRequest routingRequest, final boolean unAvailableData)
    {
        locationViewModel.onEvRangeAssistRouteError(routingRequest, unAvailableData);
    }

    public void handleDirections(RoutingRequest routingRequest, Direction directions)
    {
        locationViewModel.setLoadingSuccessSilently();
        // A successful reply with results sets the first route, and a successful zero-result reply
        // clears the route. A denied reply, or a zero-result reply that is not successful, sets a
        // null route. Any other status changes nothing but the loading state.
        if (directions.isSuccess()) {
            if (directions.isZeroResults()) {
                locationViewModel.resetRoute();
            } else {
                locationViewModel.setRoute(routingRequest, directions.getFirstRoute());
            }
        } else if (directions.isRequestDenied() || directions.isZeroResults()) {
            locationViewModel.setRoute(routingRequest, null);
        }
    }
}
