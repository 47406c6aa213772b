/*
 * Pairs a date string with the DataItem transactions of that day as read by Jackson; unknown JSON
 * fields are ignored.
 */
package com.ixtatia.mbevcorekit.mytransaction.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * The transactions of one day.
 */
@lombok.Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class TransactionHistoryDetail implements Serializable {
    private String date;
    private List<DataItem> data;
}
