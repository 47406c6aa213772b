package com.ixtatia.mm.android.location.thirdparty.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Body of the third-party POI details call: which POI to describe.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PoiDetailsBodyQuery implements Serializable {
    private String poiId;
}
