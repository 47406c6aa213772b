/*
 * Jackson data holder for a latitude and longitude; boxed Doubles, so a missing coordinate stays
 * null rather than 0.
 */
package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Coordinates of a charging location.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeoLocation implements Serializable {
    private Double latitude;
    private Double longitude;
}
