package com.ixtatia.mm.android.location.thirdparty.model.details.evcharging;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mm.android.location.thirdparty.model.details.PoisDetails;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The EV charging POIs of a details reply; the screen shows the first one.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvChargingPoiDetails implements Serializable {
    private List<PoisDetails<EvChargingAdditionalAttributes>> pois;

    /**
     * The first POI, or null when there is none.
     */
    @JsonIgnore
    public PoisDetails<EvChargingAdditionalAttributes> getFirstPois() {
        return pois == null || pois.isEmpty() ? null : pois.get(0);
    }

    /**
     * The EV charging attributes of the first POI, or null.
     */
    @JsonIgnore
    public EvChargingAdditionalAttributes getFirstAdditionalAttributes() {
        PoisDetails<EvChargingAdditionalAttributes> first = getFirstPois();
        return first == null ? null : first.getAdditionalAttributes();
    }
}
