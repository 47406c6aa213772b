/*
 * Extracts a LocationResponse from the body of a failed call. The throwable given to the
 * constructor must be a RetrofitError with a response body, which is then read with the injected
 * ObjectMapper or a new one.
 */
package com.ixtatia.mm.android.vehicle;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixtatia.mm.android.vehicle.json.LocationResponse;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import org.pmw.tinylog.Logger;

import retrofit.RetrofitError;

/**
 * Reads the body of a failed vehicle services call.
 */
public class VHSErrorResponseParser {

    /**
     * Filled only when something injects this instance's members; after plain construction it
     * stays null and parseLocationResponse falls back to a default ObjectMapper.
     */
    @Inject ObjectMapper objectMapper;
    private final Throwable throwable;

    public VHSErrorResponseParser(Throwable throwable) {
        this.throwable = throwable;
    }

    /** The location answer in the error body, or null when there is none. */
    public LocationResponse parseLocationResponse() {
        if (!(throwable instanceof RetrofitError)) {
            return null;
        }
        RetrofitError error = (RetrofitError) throwable;
        if (error.getResponse() == null || error.getResponse().getBody() == null) {
            return null;
        }
        ObjectMapper mapper = objectMapper != null ? objectMapper : new ObjectMapper();
        try (InputStream in = error.getResponse().getBody().in()) {
            LocationResponse response = mapper.readValue(in, LocationResponse.class);
            // A body that parses but has no code counts as no location answer, as does an
            // unreadable body, which the catch below handles.
            return response != null && response.getCode() != null ? response : null;
        } catch (IOException e) {
            Logger.debug(e, "Error body is no location answer");
            return null;
        }
    }
}
