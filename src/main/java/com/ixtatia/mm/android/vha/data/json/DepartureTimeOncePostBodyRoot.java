package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the precond/configure command: the departure time as the offset from midnight that
 * TimeUtil.getTimeFromMidnight gives and the departure time mode as the backend counts it.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DepartureTimeOncePostBodyRoot {
    @JsonProperty("departureTime")
    private String departureTime;
    @JsonProperty("departureTimeMode")
    private String departureTimeMode;
}
