package com.ixtatia.mbrangeassistkit;

import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingRequest;
import com.ixtatia.mbrangeassistkit.routing.model.EVRangeAssistRoutingResponse;

/**
 * Result of a range assist route request. unavailableData is true when the service answered but
 * found no route (e.g. no charging station in reach).
 */
public interface IEVRangeAssistResponseListener {

    void onRangeAssistRouteResponse(EVRangeAssistRoutingRequest request, EVRangeAssistRoutingResponse response);

    void onRangeAssistRouteResponseFailed(EVRangeAssistRoutingRequest request, boolean unavailableData);
}
