/*
 * Wraps the list of price entries of one cost detail. Unknown JSON properties are ignored.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Energy prices of a tariff.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargingCostDetail implements Serializable {
    /**
     * Stays null when absent from the JSON.
     */
    private List<ChargingCostDatum> chargingCostData;
}
