/*
 * Jackson-mapped departure entry of a time and a day; Lombok builds its accessors and
 * constructors, and unknown JSON properties are skipped.
 */
package com.ixtatia.mm.android.vehicle.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class DepartureWeeklyValue {
    @JsonProperty("time")
    private int time;

    @JsonProperty("day")
    private DynamicVehicleData.Weekday weekday;

    /**
     * Exposes the enum only through its numeric value, returning null when no day is set.
     */
    public Integer getWeekday() {
        return weekday == null ? null : weekday.value;
    }
}
