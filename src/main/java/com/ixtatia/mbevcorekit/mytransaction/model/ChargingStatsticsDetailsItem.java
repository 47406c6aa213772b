/*
 * Wrapper around one Data object of monthly totals, matching a nested data field in the
 * transaction-history JSON.
 */
package com.ixtatia.mbevcorekit.mytransaction.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Charging statistics of a month.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargingStatsticsDetailsItem implements Serializable {
    private Data data;
}
