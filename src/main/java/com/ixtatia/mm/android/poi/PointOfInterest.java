package com.ixtatia.mm.android.poi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixtatia.mm.android.location.StreetAddress;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A place the user stored: home, work or another saved location.
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class PointOfInterest implements Serializable {

    public enum Type { HOME, WORK, SAVED_LOCATION }

    public enum Group { PERSONAL }

    @JsonProperty("id")
    private String id;
    /** The id the app gives a place before the service has stored it. */
    @JsonProperty("frontendId")
    private String frontendId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("alias")
    private String alias;
    @JsonProperty("latitude")
    private double latitude;
    @JsonProperty("longitude")
    private double longitude;
    @JsonProperty("address")
    private StreetAddress address;
    @JsonProperty("type")
    private Type type;
    @JsonProperty("group")
    private Group group;
}
