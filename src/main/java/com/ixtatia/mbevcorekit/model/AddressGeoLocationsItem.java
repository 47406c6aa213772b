package com.ixtatia.mbevcorekit.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Address, coordinates and localized names of a location; locationType "POI" marks the primary entry.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressGeoLocationsItem implements Serializable {
    private Address address;
    private GeoLocation geoLocation;
    private List<LanguageItem> languageItemList;
    private String locationType;
}
