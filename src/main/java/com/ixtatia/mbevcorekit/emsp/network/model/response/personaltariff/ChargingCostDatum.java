/*
 * One price entry with the unit and restrictions it applies under.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * One energy price of a tariff.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargingCostDatum implements Serializable {
    /**
     * These are primitives, so an omitted JSON value reads as 0.
     */
    private double price;
    private double grossPrice;
    private String unit;
    /**
     * Stays null when the entry has no restrictions.
     */
    private ComponentRestrictions componentRestrictions;
}
