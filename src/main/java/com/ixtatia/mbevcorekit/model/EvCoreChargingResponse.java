package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Charging locations found in a bounding box.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvCoreChargingResponse implements Serializable {
    private List<LocationsItem> locations;
}
