package com.ixtatia.mm.android.location.googleapis.json.distancematrix;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * POJO representing the response of the Google Distance Matrix API.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@SuppressWarnings("PMD.ImmutableField") //Deserialization struct
@JsonIgnoreProperties(ignoreUnknown = true)
public class DistanceMatrix {

    private static final String STATUS_SUCCESS = "OK";
    /**
     * The status of the response.
     */
    @JsonProperty("status")
    private String status;
    /**
     * The destination addresses as returned by the service.
     */
    @JsonProperty("destination_addresses")
    private ArrayList<String> destinationAddresses;
    /**
     * The origin addresses as returned by the service.
     */
    @JsonProperty("origin_addresses")
    private ArrayList<String> originAddresses;
    /**
     * A matrix of rows of elements.
     *
     * @see Elements
     */
    @JsonProperty("rows")
    private ArrayList<Elements> rows;

    public List<Elements> getRows() {
        // A missing "rows" field yields a fresh empty list so callers can iterate without a null
        // check. That list is not stored, so anything added to it is lost.
        return rows == null ? new ArrayList<>() : rows;
    }

    public boolean isSuccess() {
        // True only for status "OK". A null status gives false.
        return STATUS_SUCCESS.equals(status);
    }
}
