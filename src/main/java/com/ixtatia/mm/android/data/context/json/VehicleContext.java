/*
 * JSON model for a vehicle's context, holding its list of media entries and a helper that picks
 * the first media URL.
 */
package com.ixtatia.mm.android.data.context.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class VehicleContext {
    @JsonCreator
    public static VehicleContext create(@JsonProperty("media") List<VehicleMedia> vehicleMedias) {
        return new AutoValue_VehicleContext(vehicleMedias);
    }

    /**
     * Returns the first entry's URL, or null when the list is empty. For example, entries [a, b]
     * give a's URL. The list itself is never null, because the generated constructor throws
     * NullPointerException on a null list.
     */
    @Nullable
    public String mediaUrl() {
        return media().isEmpty() ? null : media().get(0).url();
    }

    @JsonProperty("media")
    public abstract List<VehicleMedia> media();
}
