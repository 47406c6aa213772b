/*
 * Jackson sets the same-named fields through Lombok setters and skips unknown keys, so any field
 * may stay null.
 */
package com.ixtatia.mm.android.location.thirdparty.model.details;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Address of a third-party POI.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoiAddress implements Serializable {
    private String street;
    private String streetNumber;
    private String zipCode;
    private String city;
    private String country;
}
