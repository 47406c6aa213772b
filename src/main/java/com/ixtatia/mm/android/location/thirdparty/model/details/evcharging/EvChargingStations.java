/*
 * Jackson fills outlets from the JSON key of that name and skips unknown keys.
 */
package com.ixtatia.mm.android.location.thirdparty.model.details.evcharging;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * One station of a charging POI.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvChargingStations implements Serializable {
    /**
     * Null when the key is absent.
     */
    private List<EvChargingOutlets> outlets;
}
