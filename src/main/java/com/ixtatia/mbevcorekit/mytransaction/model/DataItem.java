package com.ixtatia.mbevcorekit.mytransaction.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One charging transaction; header rows (one per date) are added by the app.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataItem implements Serializable {
    private String date;
    private Location location;
    private double totalEnergy;
    private double totalCost;
    private double grossPrice;
    private String currency;
    private String startDateTime;
    private String stopDateTime;
    private @JsonIgnore boolean header;
}
