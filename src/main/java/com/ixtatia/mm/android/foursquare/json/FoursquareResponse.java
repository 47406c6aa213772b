/*
 * Mirrors the nested JSON of a venue lookup as three Jackson-bound classes: the response holds the
 * venue, and the venue holds the name and location. Lombok @Data supplies the accessors, and
 * unknown fields are skipped at every level.
 */
package com.ixtatia.mm.android.foursquare.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * The answer to a venue lookup: {"response": {"venue": {"name": .., "location": {..}}}}.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class FoursquareResponse {

    /**
     * This is null when the JSON has no response key, so check it before reaching the venue.
     */
    @JsonProperty("response")
    private FoursquareResponseObject foursquareResponseObject;

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FoursquareResponseObject {
        @JsonProperty("venue")
        private FoursquareVenueObject foursquareVenueObject;
    }

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FoursquareVenueObject {
        @JsonProperty("name")
        private String name;

        @JsonProperty("location")
        private FoursquareLocationObject foursquareLocationObject;
    }
}
