/*
 * Holds one parking opening interval as two time strings read from JSON and renders it for
 * display. getFormattedString chooses between a lowercased closed label, a "24 hours" label and a
 * from–to range parsed with Joda-Time and formatted through TimeUtil.
 */
package com.ixtatia.mm.android.location.parking.model;

import android.support.annotation.Nullable;

import com.ixtatia.mm.android.R;
import com.ixtatia.mm.android.util.AppResources;
import com.ixtatia.mm.android.util.TimeUtil;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.auto.value.AutoValue;

import java.io.Serializable;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

@JsonIgnoreProperties(ignoreUnknown = true)
@AutoValue
public abstract class ParkingTime implements Serializable
{
    @JsonCreator
    public static ParkingTime create(@JsonProperty("from") String from,
                                     @JsonProperty("to") String to)
    {
        return new AutoValue_ParkingTime(from, to);
    }

    public String getFormattedString()
    {
        String timeFrom = from();
        String timeTo = to();
        String toReturn;

        // A missing bound, or a start equal to the end, counts as closed; for example from and to
        // both "08:00:00" give the lowercased closed string.
        if (timeFrom != null && timeTo != null && !timeFrom.equals(timeTo))
        {
            // A start of "00:00" together with an end of "24:00" is shown as "24 hours".
            if (timeFrom.startsWith("00:00") && timeTo.startsWith("24:00"))
            {
                 toReturn = "24 " + AppResources.getString(R.string.Parking_Tariff_Hours);
            } else
            {

                // The HH pattern parses hours 0 to 23 only, so a leading 24 is rewritten to 00;
                // "24:00:00" becomes "00:00:00".
                if (timeFrom.startsWith("24"))
                    timeFrom = "00" + timeFrom.substring(2);
                if (timeTo.startsWith("24"))
                    timeTo = "00" + timeTo.substring(2);

                // Both strings must carry seconds to match "HH:mm:ss"; a value such as "08:00"
                // makes DateTime.parse throw IllegalArgumentException.
                DateTime fromTime = DateTime.parse(timeFrom, DateTimeFormat.forPattern("HH:mm:ss"));
                DateTime toTime = DateTime.parse(timeTo, DateTimeFormat.forPattern("HH:mm:ss"));
                toReturn = TimeUtil.getTime(fromTime.toLocalTime()) + " - " + TimeUtil.getTime(toTime.toLocalTime());
            }
        } else
        {
            toReturn = AppResources.getString(R.string.Parking_Availabilities_Closed).toLowerCase();
        }

        return toReturn;
    }

    @Nullable public abstract String from();
    @Nullable public abstract String to();
}
