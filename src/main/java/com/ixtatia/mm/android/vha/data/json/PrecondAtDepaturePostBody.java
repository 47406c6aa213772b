package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the precondAtDeparture/enable command: the departure time in minutes after midnight and
 * the departure time mode.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PrecondAtDepaturePostBody {
    @JsonProperty("departureTime")
    private int departureTime;
    @JsonProperty("departureTimeMode")
    private int departureTimeMode;
}
