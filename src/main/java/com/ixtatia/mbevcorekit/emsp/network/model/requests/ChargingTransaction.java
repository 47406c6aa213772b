package com.ixtatia.mbevcorekit.emsp.network.model.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import lombok.Data;

/**
 * Body of the transaction-history call for one date range (yyyy-MM-dd).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChargingTransaction implements Serializable {
    private String ciamId;
    private String providerId;
    private String startDate;
    private String endDate;
}
