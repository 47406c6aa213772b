/*
 * Jackson model for one media entry that carries only its URL; unknown fields are ignored, and
 * Lombok supplies the accessors and constructors.
 */
package com.ixtatia.mm.android.vehiclecontext.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleMedia {

    @JsonProperty("url")
    private String url;

}
