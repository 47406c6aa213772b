package com.ixtatia.mbevcorekit.availableprognosis.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import lombok.Data;

/**
 * Availability per hour (0..1) for one day of the week, e.g. "MON".
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailablePrognosisDetails implements Serializable {
    private String dayOfWeek;
    private ArrayList<Float> availableHistoryList;
}
