package com.ixtatia.mm.android.location.thirdparty.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.ixtatia.mm.android.location.evcharging.model.EvChargingItem;

import lombok.Getter;
import lombok.Setter;

/**
 * An EV charging POI of the third-party map layer. Besides the charging item it keeps the corner
 * of the map area it was found in, which the details call needs.
 */
@Getter
@Setter
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThirdPartyPois extends EvChargingItem {
    private Double queryTopLeftLat;
    private Double queryTopLeftLon;
}
