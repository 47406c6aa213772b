package com.ixtatia.mm.android.configuration.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * How often the app polls, in milliseconds: the vehicle status and a running command.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PollingIntervals {
    @JsonProperty("vehicleStatus")
    private long vehicleStatus;
    @JsonProperty("commandStatus")
    private long commandStatus;
}
