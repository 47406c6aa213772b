package com.ixtatia.mm.android.vha.data.json;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ixtatia.mm.android.vehicle.json.DepartureWeeklyValue;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of the weekprofile/configure command: every weekday with its departure time.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class DepartureTimeWeeklyProfilePostBodyRoot {
    @JsonProperty("departureWeeklySet")
    private List<DepartureWeeklyValue> departureWeeklySet;
}
