package com.ixtatia.mm.android.location.moovel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * The trip options for a route and the link that opens them in the provider's app.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoovelResponse {

    @JsonProperty("deepLink")
    private String deepLink;

    @JsonProperty("trips")
    private List<Trip> trips;

    public boolean hasTrips() {
        return trips != null && !trips.isEmpty();
    }
}
