package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * When a price applies: dates, times of day, weekdays, duration (seconds), power (kW) and energy (kWh) bounds; 0 means not set.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComponentRestrictions implements Serializable {
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private List<String> dayOfWeek;
    private long minDuration;
    private long maxDuration;
    private double minPower;
    private double maxPower;
    private double minKwh;
    private double maxKwh;
}
