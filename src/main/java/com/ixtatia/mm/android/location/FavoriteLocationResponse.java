/*
 * Maps the saved-locations JSON into a set of favorites and separate home and work entries, and
 * ignores any unknown properties.
 */
package com.ixtatia.mm.android.location;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArgsConstructor
@AllArgsConstructor
public class FavoriteLocationResponse {
    /**
     * Deduplication in this set follows FavoriteLocation's all-field equals.
     */
    @JsonProperty("savedLocations")
    private Set<FavoriteLocation> favorites;
    @JsonProperty("home")
    private FavoriteLocation home;
    @JsonProperty("work")
    private FavoriteLocation work;
}
