package com.ixtatia.mm.android.location.googleapis.json.distancematrix;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

/**
 * A duration of the Google web APIs: seconds and display text.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Duration {

    @JsonProperty("value")
    private int value;

    @JsonProperty("text")
    private String text;
}
