/*
 * Describes a saved location as an immutable AutoValue type whose four optional fields map to JSON
 * keys. Jackson builds instances through the annotated factory, which hands every value straight
 * to the generated AutoValue_FavoriteLocation. The other two factories funnel into it, one
 * wrapping an arrival time and seven weekday flags in an ArrivalNotification.
 */
package com.ixtatia.mm.android.data.mbe.json;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FavoriteLocation {

    @Nullable
    @JsonProperty("frontendId")
    public abstract String frontendId();

    /**
     * The accessor is named location but reads and writes the JSON key pointOfInterest, and the
     * creator parameter uses the same key, so both must change together.
     */
    @Nullable
    @JsonProperty("pointOfInterest")
    public abstract OscarLocation location();

    @Nullable
    @JsonProperty("alias")
    public abstract String alias();

    @Nullable
    @JsonProperty("arrivalNotification")
    public abstract ArrivalNotification arrivalNotification();

    @JsonCreator
    public static FavoriteLocation create(
            @Nullable @JsonProperty("frontendId") String frontendId,
            @Nullable @JsonProperty("pointOfInterest") OscarLocation location,
            @Nullable @JsonProperty("alias") String alias,
            @Nullable @JsonProperty("arrivalNotification") ArrivalNotification arrivalNotification) {

        return new AutoValue_FavoriteLocation(
                frontendId,
                location,
                alias,
                arrivalNotification);
    }

    public static FavoriteLocation create(OscarLocation location,
                                          Long arrivalTimeMillisecondsFromMidnight,
                                          boolean sunday,
                                          boolean monday,
                                          boolean tuesday,
                                          boolean wednesday,
                                          boolean thursday,
                                          boolean friday,
                                          boolean saturday) {

        // The arrival time is a boxed Long, so a null time is passed to ArrivalNotification
        // unchanged; frontendId and alias are left null below.
        ArrivalNotification arrivalNotification = new ArrivalNotification(
                arrivalTimeMillisecondsFromMidnight,
                sunday,
                monday,
                tuesday,
                wednesday,
                thursday,
                friday,
                saturday);

        return create(null, location, null, arrivalNotification);
    }

    public static FavoriteLocation create() {
        // Gives null location and time with every day false, so the result still holds a non-null
        // ArrivalNotification rather than null.
        return create(null, null, false, false, false, false, false, false, false);
    }
}
