/*
 * Adds parking headers on top of those set by the base interceptor: a fresh request id under a
 * configurable header name, and the vehicle VIN when one is known.
 */
package com.ixtatia.mm.android.location.parking;

import com.ixtatia.mm.android.OscarBaseRequestInterceptor;
import com.ixtatia.mm.android.util.Strings;

import java.util.UUID;

import retrofit.RequestInterceptor;

public class ParkingRequestInterceptor extends OscarBaseRequestInterceptor {
    private String vin;
    
    private String requestIdHeaderName;

    public ParkingRequestInterceptor(String vin, String requestIdHeaderName) {
        this.vin = vin;
        this.requestIdHeaderName = requestIdHeaderName;
    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade requestFacade) {
        super.intercept(requestFacade);
        // random id sent with every request
        String requestId = Long.toHexString(UUID.randomUUID().getLeastSignificantBits());
        // Long.toHexString does not pad, so the id is one to sixteen hex digits long. Values with
        // the sign bit set always give sixteen digits.
        requestFacade.addHeader(requestIdHeaderName, requestId);
        if (!Strings.isNullOrEmpty(vin)) {
            requestFacade.addHeader("VIN", vin);
        }
    }
}
