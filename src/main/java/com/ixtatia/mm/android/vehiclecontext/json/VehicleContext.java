/*
 * Jackson model for a vehicle context payload holding a list of media entries; unknown JSON fields
 * are ignored, and Lombok generates the accessors and constructors.
 */
package com.ixtatia.mm.android.vehiclecontext.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VehicleContext {

    @JsonProperty("media")
    private List<VehicleMedia> media;

    /**
     * Gives the first entry's URL, or null when the list is null or empty; any later entries are
     * ignored.
     */
    public String mediaUrl() {
        return media == null || media.isEmpty() ? null : media.get(0).getUrl();
    }
}
