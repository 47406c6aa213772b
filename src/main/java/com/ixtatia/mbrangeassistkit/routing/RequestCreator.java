/*
 * Maps an EVRangeAssistRoutingRequest field by field onto a RouteRequest. It then adds the minimum
 * arrival charge and the distance unit from the stored range assist settings.
 */
package com.ixtatia.mbrangeassistkit.routing;

import android.content.Context;

import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingRequest;
import com.ixtatia.mbrangeassistkit.routing.model.request.RouteRequest;
import com.ixtatia.mbrangeassistkit.util.EvRangeAssistLocalDao;

/**
 * Builds the routing call's body from a range assist request and the user's range assist settings.
 */
public class RequestCreator {

    /**
     * A state of charge that is not a number is left out; missing positions are left out too.
     */
    public RouteRequest provideCompositeRequest(EVRangeAssistRoutingRequest request, Context context) {
        RouteRequest routeRequest = new RouteRequest();
        routeRequest.setVin(request.getCurrentVehicleVIN());
        // The text is trimmed and rounded to a whole percent, so " 45.6 " becomes 46; null or
        // unparsable text leaves currentSoc null.
        routeRequest.setCurrentSoc(parsePercent(request.getCurrentSOC()));
        if (request.getCarLocation() != null) {
            routeRequest.setOrigin(new RouteRequest.Position(request.getCarLocation().latitude, request.getCarLocation().longitude));
        }
        if (request.getDestinationLatLng() != null) {
            routeRequest.setDestination(new RouteRequest.Position(request.getDestinationLatLng().latitude, request.getDestinationLatLng().longitude));
        }
        routeRequest.setDestinationAddress(request.getDestination());
        // The settings are read on each call, so a changed minimum arrival charge or unit applies
        // to the next request.
        EvRangeAssistLocalDao settings = EvRangeAssistLocalDao.getInstance(context);
        routeRequest.setMinimumArrivalSoc(settings.getMinimumArrivalSoc());
        // Only two unit values are sent: "mi" when the user prefers miles, otherwise "km".
        routeRequest.setDistanceUnit(settings.isUserDistanceUnitMiles() ? "mi" : "km");
        return routeRequest;
    }

    private Integer parsePercent(String value) {
        if (value == null) {
            return null;
        }
        try {
            return (int) Math.round(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
