/*
 * Jackson binding for one row of a Distance Matrix response; each Element carries a status and a
 * travel duration.
 */
package com.ixtatia.mm.android.location.googleapis.json.distancematrix;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

/**
 * One row of the distance matrix: one element per destination.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Elements {

    @JsonProperty("elements")
    private List<Element> elements;

    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Element {
        private static final String STATUS_OK = "OK";

        @JsonProperty("status")
        private String status;

        @JsonProperty("duration")
        private Duration duration;

        public boolean isSuccess() {
            // Calling equals on the constant makes a missing status count as failure rather than
            // throw.
            return STATUS_OK.equals(status);
        }
    }
}
