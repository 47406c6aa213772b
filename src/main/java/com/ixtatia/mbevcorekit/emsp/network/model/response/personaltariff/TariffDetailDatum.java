/*
 * Jackson data holder for one price entry: a net and a gross amount, the unit they refer to and
 * its component restrictions.
 */
package com.ixtatia.mbevcorekit.emsp.network.model.response.personaltariff;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * One price of a tariff detail.
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TariffDetailDatum implements Serializable {
    /**
     * A primitive, so a missing JSON value reads as 0.
     */
    private double price;
    private double grossPrice;
    private String unit;
    private ComponentRestrictions componentRestrictions;
}
