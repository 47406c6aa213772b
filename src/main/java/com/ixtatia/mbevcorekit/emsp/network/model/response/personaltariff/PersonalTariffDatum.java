/*
 * Currency and pricing models of one tariff reply. Unknown JSON properties are ignored.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The personal tariff of a station.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PersonalTariffDatum implements Serializable {
    private String currency;
    /**
     * One entry per tariff category. It stays null when absent.
     */
    private List<PricingModel> pricingModel;
}
