/*
 * A serializable EV charging location read from JSON, holding coordinates, id, name, type,
 * address, phone, url, stations and a formatted address. Lombok's Data supplies accessors, equals,
 * hashCode and toString, and AllArgsConstructor adds a full constructor. Unknown JSON properties
 * are ignored. getId exposes locationId as the BaseItem id that EVChargingMarker reports.
 */
package com.ixtatia.mm.android.location.evcharging.model;

import android.support.annotation.StringDef;

import com.ixtatia.mm.android.location.marker.BaseItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvChargingItem implements Serializable, BaseItem {
    /**
     * The coordinates are boxed so that a missing JSON value stays null instead of becoming 0.
     */
    @JsonProperty("latitude")
    private Double latitude;

    @JsonProperty("longitude")
    private Double longitude;

    @JsonProperty("locationId")
    private String locationId;

    @JsonProperty("locationName")
    private String locationName;

    /**
     * Meant to hold one of the constants below, but StringDef with SOURCE retention is checked
     * only by static analysis, so any string from JSON is accepted.
     */
    @JsonProperty("locationType")
    private String locationType;

    @JsonProperty("address")
    private String address;

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("url")
    private String url;

    @JsonProperty("stations")
    private List<EvChargingItemStation> stations;

    @JsonProperty("formattedAddress")
    private EvChargingFormattedAddress formattedAddress;

    public static final String EV_LOCATION_TYPE_PUBLIC = "public";
    public static final String EV_LOCATION_TYPE_RESTRICTED = "restricted";
    public static final String EV_LOCATION_TYPE_RESIDENTIAL = "residential";

    @StringDef({
            EV_LOCATION_TYPE_PUBLIC,
            EV_LOCATION_TYPE_RESTRICTED,
            EV_LOCATION_TYPE_RESIDENTIAL
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface locationTypes {
    }

    /**
     * The explicit no-argument constructor lets Jackson create an instance before it sets fields,
     * because AllArgsConstructor alone would remove the default one.
     */
    public EvChargingItem() {
    }

    @Override
    public String getId() {
        return this.locationId;
    }
}
