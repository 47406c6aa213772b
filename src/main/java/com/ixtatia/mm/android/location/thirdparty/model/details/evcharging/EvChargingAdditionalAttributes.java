package com.ixtatia.mm.android.location.thirdparty.model.details.evcharging;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * EV charging attributes of a POI; locationType is public, residential or restricted.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvChargingAdditionalAttributes implements Serializable {
    private String locationType;
    private String phone;
    private String url;
    private List<EvChargingStations> stations;
}
