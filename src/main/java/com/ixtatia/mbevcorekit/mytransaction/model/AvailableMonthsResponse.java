package com.ixtatia.mbevcorekit.mytransaction.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * Months (yyyy-MM) in which the user has charging transactions.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AvailableMonthsResponse implements Serializable {
    private List<String> availableMonths;
    private String providerId;
}
