package com.ixtatia.mbevcorekit.residualvolume.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Remaining volume of a contract; unit is currency, kWh, days or minute.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResidualVolumeData implements Serializable {
    private String unit;
    private String currency;
    private Double value;
}
