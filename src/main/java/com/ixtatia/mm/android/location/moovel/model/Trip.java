package com.ixtatia.mm.android.location.moovel.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import lombok.Data;

/**
 * One trip option from origin to destination: departure and arrival time, price, steps and the
 * provider that planned it.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Trip {

    private static final String PROVIDER_GOOGLE = "google";

    @JsonProperty("origin")
    private String origin;

    @JsonProperty("destination")
    private String destination;

    @JsonProperty("departureTime")
    private Date departureTime;

    @JsonProperty("arrivalTime")
    private Date arrivalTime;

    @JsonProperty("price")
    private Price price;

    @JsonProperty("steps")
    private List<Step> steps;

    @JsonProperty("provider")
    private String provider;

    public boolean hasSteps() {
        return steps != null && !steps.isEmpty();
    }

    public boolean isGoogle() {
        return PROVIDER_GOOGLE.equalsIgnoreCase(provider);
    }

    public boolean isDepartureTimeInThePast() {
        return departureTime != null && departureTime.getTime() < System.currentTimeMillis();
    }

    /** Whole minutes from now until departure, 0 when it is due. */
    public long getDepartureTimeInMinutes() {
        return departureTime == null ? 0
                : Math.max(0, TimeUnit.MILLISECONDS.toMinutes(departureTime.getTime() - System.currentTimeMillis()));
    }

    /** The travel time, e.g. "1 h 05 min" or "25 min"; empty without both times. */
    public String duration() {
        if (departureTime == null || arrivalTime == null) return "";
        long minutes = TimeUnit.MILLISECONDS.toMinutes(arrivalTime.getTime() - departureTime.getTime());
        return minutes >= 60
                ? String.format(Locale.getDefault(), "%d h %02d min", minutes / 60, minutes % 60)
                : String.format(Locale.getDefault(), "%d min", minutes);
    }

    /** Departure and arrival as clock times, e.g. "14:05 - 14:30"; empty without both times. */
    public String getStartEndTimes() {
        if (departureTime == null || arrivalTime == null) return "";
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(departureTime) + " - " + format.format(arrivalTime);
    }
}
