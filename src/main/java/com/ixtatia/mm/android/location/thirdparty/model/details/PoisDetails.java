package com.ixtatia.mm.android.location.thirdparty.model.details;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;

/**
 * A third-party POI: name, position, address and the attributes of its kind (T).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoisDetails<T> implements Serializable {
    private String name;
    private Double latitude;
    private Double longitude;
    private PoiAddress address;
    private String addressString;
    private T additionalAttributes;
}
