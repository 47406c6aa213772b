/*
 * Top-level reply holding a status string, the per-day transaction groups and the monthly
 * statistics items; Jackson ignores unknown fields and leaves absent lists null.
 */
package com.ixtatia.mbevcorekit.mytransaction.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the transaction-history call.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionHistoryResponse implements Serializable {
    private String responseStatus;
    private List<TransactionHistoryDetail> transactionHistoryDetails;
    private List<ChargingStatsticsDetailsItem> chargingStatsticsDetails;
}
