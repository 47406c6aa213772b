/*
 * One tariff: its charge modes with their details and cost breakdowns, read from JSON.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * A tariff for some charge modes (e.g. AC, DC).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TariffData implements Serializable {
    /**
     * Mode names such as AC or DC that this tariff covers.
     */
    private List<String> chargeMode;
    private List<TariffDetail> tariffDetails;
    /**
     * Null when the JSON has no cost details.
     */
    private List<ChargingCostDetail> chargingCostDetails;
}
