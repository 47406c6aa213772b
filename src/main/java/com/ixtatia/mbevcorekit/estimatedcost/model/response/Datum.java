/*
 * Groups the per-type estimated costs under one currency; Jackson fills it from the estimated-cost
 * reply and skips unknown fields.
 */
package com.ixtatia.mbevcorekit.estimatedcost.model.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Estimated costs of one station.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Datum implements Serializable {
    private String currency;
    private List<Stationdatum> stationdata;
}
