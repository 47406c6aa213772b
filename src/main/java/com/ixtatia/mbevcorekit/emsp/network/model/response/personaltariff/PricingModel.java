package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * The tariffs of one category (GENERAL, ENERGY, PARKING or SERVICE).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class PricingModel implements Serializable {
    private String priceTariffCategory;
    private List<TariffData> tariffDataList;
}
