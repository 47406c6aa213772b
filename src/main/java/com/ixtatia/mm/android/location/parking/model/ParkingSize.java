/*
 * Holds a maximum height and width read from JSON, each formatted as metres rounded to two
 * decimals.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingSize implements Serializable {
    @Nullable
    public abstract Double maxHeight();

    @Nullable
    public abstract Double maxWidth();

    @JsonCreator
    public static ParkingSize create(@JsonProperty("maxHeight") Double maxHeight,
                                     @JsonProperty("maxWidth") Double maxWidth) {
        return new AutoValue_ParkingSize(maxHeight, maxWidth);
    }

    /**
     * Returns null, not an empty string, when the height is absent; getFormattedWidth behaves the
     * same way.
     */
    public String getFormattedHeight() {
        Double h = maxHeight();
        if (h == null) {
            return null;
        }

        // The value times 100 is rounded to a long and then divided as a double: 2.456 becomes
        // 245.6, rounds to 246 and yields "2.46 m", while 2 yields "2.0 m".
        return (double)Math.round(h * 100)/100 + " m";
    }

    public String getFormattedWidth() {
        Double w = maxWidth();
        if (w == null) {
            return null;
        }

        return (double)Math.round(w * 100)/100 + " m";
    }
}
