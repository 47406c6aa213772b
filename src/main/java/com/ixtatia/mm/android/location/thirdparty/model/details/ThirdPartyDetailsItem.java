/*
 * Jackson fills evChargingPoiDetails from the same-named JSON key through Lombok's setter and
 * skips other keys.
 */
package com.ixtatia.mm.android.location.thirdparty.model.details;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mm.android.location.thirdparty.model.details.evcharging.EvChargingPoiDetails;
import java.io.Serializable;
import lombok.Data;

/**
 * Reply of the third-party POI details call.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdPartyDetailsItem implements Serializable {
    /**
     * Stays null when the reply lacks this key.
     */
    private EvChargingPoiDetails evChargingPoiDetails;
}
