/*
 * Holds an optional date and time range read from JSON, which getFormattedString turns into one
 * display line.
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
public abstract class ParkingAnnualOpeningHours implements Serializable {
    @Nullable
    public abstract String date();

    @Nullable
    public abstract ParkingTime time();

    /**
     * Jackson creator binding the "date" and "time" properties; either may be null.
     */
    @JsonCreator
    public static ParkingAnnualOpeningHours create(@JsonProperty("date") String date,
                                                   @JsonProperty("time") ParkingTime time) {
        return new AutoValue_ParkingAnnualOpeningHours(date, time);
    }

    /**
     * A missing time makes the whole entry render as an empty string even when a date is set, so
     * ParkingBusinessHours can append an entry with no visible text.
     */
    public String getFormattedString() {
        ParkingTime time = time();
        if (time == null)
            return "";

        // The format is "<date>: <formatted time>", or only the formatted time when there is no date.
        return date() == null ? time.getFormattedString() : date() + ": " + time.getFormattedString();
    }
}
