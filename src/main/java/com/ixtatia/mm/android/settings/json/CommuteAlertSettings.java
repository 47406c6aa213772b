package com.ixtatia.mm.android.settings.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashSet;
import java.util.Set;

import lombok.Data;

/**
 * The commute alert of the user settings: the arrival time (as the user typed it, e.g. "08:30")
 * and the days on which the traffic alert is sent. Unknown JSON fields are ignored.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommuteAlertSettings {

    public enum LegacyDayOfWeek {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
    }

    @JsonProperty("arrivalTime")
    private String arrivalTime;

    @JsonProperty("notificationDays")
    private Set<LegacyDayOfWeek> notificationDays = new HashSet<>();

    public CommuteAlertSettings() {
    }
}
