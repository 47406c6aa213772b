/*
 * Jackson data holder for a month's charging totals; each duration comes as separate hour and
 * minute ints.
 */
package com.ixtatia.mbevcorekit.mytransaction.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Totals of the charging transactions of a month.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Data implements Serializable {
    /**
     * Primitive doubles and ints read as 0 when the JSON omits them.
     */
    private double totalPower;
    private double totalCost;
    private String currency;
    private int sumOfChargingDurationInHours;
    private int sumOfChargingDurationInMinutes;
    private int sumOfSessionDurationInHours;
    private int sumOfSessionDurationInMinutes;
}
