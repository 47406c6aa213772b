/*
 * JSON model for a single media entry holding just a URL. Unknown JSON fields are ignored, and a
 * null url makes the generated constructor throw NullPointerException.
 */
package com.ixtatia.mm.android.data.context.json;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class VehicleMedia {
    @JsonCreator
    public static VehicleMedia create(@JsonProperty("url") String url) {
        return new AutoValue_VehicleMedia(url);
    }

    @JsonProperty("url") public abstract String url();
}
