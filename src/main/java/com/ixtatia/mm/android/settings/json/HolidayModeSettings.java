/*
 * Serializable holiday-mode record for one vehicle, mapped field by field to JSON by Jackson with
 * unknown properties skipped; Lombok supplies accessors, equals and hashCode.
 */
package com.ixtatia.mm.android.settings.json;

import com.ixtatia.mm.android.location.marker.BaseItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class HolidayModeSettings implements Serializable, BaseItem {

    @JsonProperty("active")
    private boolean active;

    @JsonProperty("startDate")
    private Long startDate;

    @JsonProperty("endDate")
    private Long endDate;

    @JsonProperty("vin")
    private String vin;

    public HolidayModeSettings() {
    }

    public HolidayModeSettings(boolean active, Long startDate, Long endDate, String vin) {
        this.active = active;
        this.startDate = startDate;
        this.endDate = endDate;
        this.vin = vin;
    }

    /**
     * The id is a fixed constant, the same for every instance and unrelated to vin, so it cannot
     * tell two holiday-mode items apart.
     */
    @Override
    public String getId() {
        return "";
    }

}
