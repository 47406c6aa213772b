/*
 * Holds a weekly opening entry read from JSON, a list of day strings and a time range, which
 * getFormattedString renders as a day line followed by the time.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.location.parking.ParkingStringUtil;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingRegularOpeningHours implements Serializable {

    @Nullable
    public abstract List<String> daysOfWeek();

    @Nullable
    public abstract ParkingTime time();

    @JsonCreator
    public static ParkingRegularOpeningHours create(@JsonProperty("daysOfWeek") List<String> daysOfWeek,
                                                    @JsonProperty("time") ParkingTime time) {
        return new AutoValue_ParkingRegularOpeningHours(daysOfWeek, time);
    }

    /**
     * A null time gives an empty string even when days are listed; otherwise the result is
     * formatDaysOfWeek(daysOfWeek()) + ":\n" + the time text, and a null day list is passed
     * straight to ParkingStringUtil.
     */
    public String getFormattedString() {
        ParkingTime time = time();
        if (time == null)
            return "";

        return ParkingStringUtil.formatDaysOfWeek(daysOfWeek()) + ":\n"
                + time.getFormattedString();
    }
}
