package com.ixtatia.mbevcorekit.openinghours.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * A date range (yyyy-MM-dd) with optional times (HH:mm) when a station is open outside its regular hours.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExceptionalOpening implements Serializable {
    private String beginDate;
    private String endDate;
    private String fromTime;
    private String toTime;
}
