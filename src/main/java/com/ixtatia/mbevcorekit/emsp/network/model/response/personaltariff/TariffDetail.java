/*
 * Jackson data holder for one pricing model type: its type name, a currency and the list of price
 * entries; unknown JSON fields are ignored when reading.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Prices of one pricing model type (FLAT, SERVICE, PARKINGSESSIONTIME ...).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TariffDetail implements Serializable {
    private String tariffPrcingModelType;
    private String currency;
    /**
     * Stays null when the JSON has no data field.
     */
    private List<TariffDetailDatum> data;
}
